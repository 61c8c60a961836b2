/*
 * Close-button handler; each tap finishes the ShowHistoryAppsActivity it was built with.
 */
package com.belralio.app.android.activities;

import android.view.View;

class HistoryCloseListener implements View.OnClickListener {

    final ShowHistoryAppsActivity activity;

    HistoryCloseListener(ShowHistoryAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
