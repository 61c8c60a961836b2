/*
 * On click, starts the speed test by delegating to the activity's startSpeedTest; the clicked view
 * is not used.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class StartTestClickListener implements View.OnClickListener {

    final NewTestSpeedActivity activity;

    StartTestClickListener(NewTestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startSpeedTest();
    }
}
