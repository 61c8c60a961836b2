/*
 * Runs when MainService binds. It stores the service on TestSpeedLoWActivity, then loads data
 * before building views.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class TestSpeedLowConnectedListener implements BaseServiceActivity.ServiceReadyListener {

    final TestSpeedLoWActivity activity;

    TestSpeedLowConnectedListener(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.initData();
        activity.initViews();
    }

}
