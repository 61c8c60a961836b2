/*
 * Closes the IP configuration activity when the view it is attached to is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigIpCloseListener implements View.OnClickListener {
    final ConfigIpActivity activity;

    ConfigIpCloseListener(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
