package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class InterceptServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final InterceptActivity activity;
    InterceptServiceCallback(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // The service is stored first, so the setup steps run with it available.
        activity.service = service;
        activity.setupSteps();
    }
}
