/*
 * Start-button handler; each tap runs TestSpeedActivity's startTest.
 */
package com.belralio.app.android.activities;

import android.view.View;

class TestSpeedStartListener implements View.OnClickListener {

    final TestSpeedActivity activity;

    TestSpeedStartListener(TestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startTest();
    }

}
