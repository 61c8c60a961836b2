/*
 * Close handler; each tap finishes the TestSpeedLoWActivity it belongs to.
 */
package com.belralio.app.android.activities;

import android.view.View;

class TestSpeedLowCloseListener implements View.OnClickListener {

    final TestSpeedLoWActivity activity;

    TestSpeedLowCloseListener(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
