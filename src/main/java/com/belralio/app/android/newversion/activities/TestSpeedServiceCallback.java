/*
 * Once the main service binds, stores it on the speed-test screen, builds the views, resets the
 * progress index to 0 and sets the circle progress position to 24, in that order. The service is
 * set before initViews runs.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class TestSpeedServiceCallback implements BaseServiceActivity.ServiceReadyListener {

    final NewTestSpeedActivity activity;

    TestSpeedServiceCallback(NewTestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService mainService) {
        activity.service = mainService;
        activity.initViews();
        activity.setProgressIndex(0);
        activity.circleProgress.setPos(24);
    }
}
