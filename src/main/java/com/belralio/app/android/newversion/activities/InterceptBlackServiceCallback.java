package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class InterceptBlackServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final InterceptBlackActivity activity;
    InterceptBlackServiceCallback(InterceptBlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // The service is stored before onServiceReady is called, so loading runs with it available.
        activity.service = service;
        activity.onServiceReady();
    }
}
