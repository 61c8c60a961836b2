/*
 * Stores the bound MainService on CustomModeActivity, then calls loadData and refreshSchedules in
 * that order, both after the service field is set.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class CustomModeServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final CustomModeActivity activity;
    CustomModeServiceCallback(CustomModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.loadData();
        activity.refreshSchedules();
    }
}
