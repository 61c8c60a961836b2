package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Asks the router for the LED state once MainService is bound.
 */
class LedServiceListener implements BaseServiceActivity.ServiceReadyListener {

    final LedActivity activity;

    LedServiceListener(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.requestLedState();
    }
}
