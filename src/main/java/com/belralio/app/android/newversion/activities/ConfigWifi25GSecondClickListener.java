/*
 * Click handler that opens the activity's bandwidth dialog through showBandwidthDialog; the
 * clicked view is not used.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ConfigWifi25GSecondClickListener implements View.OnClickListener {
    final ConfigWifi25GActivity activity;
    ConfigWifi25GSecondClickListener(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBandwidthDialog();
    }
}
