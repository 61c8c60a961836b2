/*
 * Finishes the port configuration activity when the view carrying this listener is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigPortCloseListener implements View.OnClickListener {
    final ConfigPortActivity activity;

    ConfigPortCloseListener(ConfigPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
