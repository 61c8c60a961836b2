/*
 * Runs when MainService binds. It stores the service on TestSpeedActivity, then loads data before
 * building views.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class TestSpeedConnectedListener implements BaseServiceActivity.ServiceReadyListener {

    final TestSpeedActivity activity;

    TestSpeedConnectedListener(TestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.initData();
        activity.initViews();
    }

}
