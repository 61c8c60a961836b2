/*
 * When MainService is bound, stores it on ShowAppActivity and then calls refreshApp, which
 * therefore runs with the service already set.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class ShowAppServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final ShowAppActivity activity;

    ShowAppServiceListener(ShowAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.refreshApp();
    }
}
