/*
 * Result-button handler that returns the measured download speed to the caller as "wan_speed" and
 * closes the screen.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belralio.app.android.entities.TestSpeedResponse;

class TestSpeedLowResultListener implements View.OnClickListener {

    final TestSpeedLoWActivity activity;
    final TestSpeedResponse response;

    TestSpeedLowResultListener(TestSpeedLoWActivity activity, TestSpeedResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // With no response, the screen finishes without setting a result.
        if (response != null) {
            Intent intent = new Intent();

            intent.putExtra("wan_speed", response.getDown_speed());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

}
