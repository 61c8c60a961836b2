/*
 * Closes the speed-test screen. If a response was captured at construction, its download speed
 * first goes back as "wan_speed" with result -1 (Activity.RESULT_OK). With a null response the
 * activity finishes with no result set.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.entities.TestSpeedResponse;

class ReturnSpeedClickListener implements View.OnClickListener {

    final NewTestSpeedActivity activity;
    final TestSpeedResponse response;

    ReturnSpeedClickListener(NewTestSpeedActivity activity, TestSpeedResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        if (response != null) {
            Intent result = new Intent();
            result.putExtra("wan_speed", response.getDown_speed());
            activity.setResult(-1, result);
        }
        activity.finish();
    }
}
