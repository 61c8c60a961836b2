/*
 * Finishes the time-mode configuration activity whenever the view it is attached to is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class TimeCloseListener implements View.OnClickListener {
    final ConfigTimeModeActivity activity;

    TimeCloseListener(ConfigTimeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
