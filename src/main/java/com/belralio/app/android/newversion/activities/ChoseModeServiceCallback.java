/*
 * Runs when the main service is bound for the mode screen. It stores the service on the activity
 * before calling onServiceReady and then syncMode, so both run with the service field already set.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class ChoseModeServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final ChoseModeActivity activity;

    ChoseModeServiceCallback(ChoseModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService mainService) {
        activity.service = mainService;
        activity.onServiceReady();
        activity.syncMode();
    }
}
