/*
 * Receives the bound MainService for the limit-type screen and stores it on the activity before
 * calling onServiceReady, so that method can already use activity.service.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class LimitTypeServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final LimitTypeActivity activity;

    LimitTypeServiceListener(LimitTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.onServiceReady();
    }
}
