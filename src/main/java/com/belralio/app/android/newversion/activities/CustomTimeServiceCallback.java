/*
 * Receives the bound MainService for the custom time activity, stores it, and only then builds the
 * views through initViews.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class CustomTimeServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final NewCustomTimeActivity activity;

    CustomTimeServiceCallback(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // Assigned before initViews so any code run from it sees the service already set.
        activity.service = service;
        activity.initViews();
    }
}
