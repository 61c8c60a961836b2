/*
 * Close handler; each tap finishes the TestSpeedActivity it belongs to.
 */
package com.belralio.app.android.activities;

import android.view.View;

class TestSpeedCloseListener implements View.OnClickListener {

    final TestSpeedActivity activity;

    TestSpeedCloseListener(TestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
