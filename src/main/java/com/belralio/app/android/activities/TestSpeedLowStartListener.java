/*
 * Start-button handler; each tap runs TestSpeedLoWActivity's startTest.
 */
package com.belralio.app.android.activities;

import android.view.View;

class TestSpeedLowStartListener implements View.OnClickListener {

    final TestSpeedLoWActivity activity;

    TestSpeedLowStartListener(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startTest();
    }

}
