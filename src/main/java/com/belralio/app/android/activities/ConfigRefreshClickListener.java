/*
 * Menu entry that closes the popup menu of ConfigWireLessActivity and then calls its restartScan
 * method.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigRefreshClickListener implements View.OnClickListener {
    final ConfigWireLessActivity activity;

    ConfigRefreshClickListener(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.restartScan();
    }
}
