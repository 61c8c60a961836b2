/*
 * Once binding to MainService completes, stores the service on the hide-wireless activity and only
 * then builds its views, so view setup can rely on the service.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class AddHideWireLessServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    AddHideWireLessServiceCallback(AddHideWireLessActivity activity) {
        this.addHideActivity = activity;
    }

    final AddHideWireLessActivity addHideActivity;

    @Override
    public void onServiceBound(MainService service) {
        addHideActivity.service = service;
        addHideActivity.initViews();
    }

}
