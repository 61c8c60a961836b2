/*
 * Result-button handler that returns the measured download speed to the caller as "wan_speed" and
 * closes TestSpeedActivity.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belralio.app.android.entities.TestSpeedResponse;

class TestSpeedResultListener implements View.OnClickListener {

    final TestSpeedActivity activity;
    final TestSpeedResponse response;

    TestSpeedResultListener(TestSpeedActivity activity, TestSpeedResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // With no response, the screen finishes without setting a result.
        if (this.response != null) {
            Intent intent = new Intent();

            intent.putExtra("wan_speed", response.getDown_speed());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

}
