/*
 * Next button of the Wi-Fi settings screen. It only opens the confirmation dialog, whose confirm
 * button then submits the settings.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ConfigNextClickListener implements View.OnClickListener {
    final ConfigWifi25GActivity activity;

    ConfigNextClickListener(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog();
    }
}
