/*
 * Opens the Wi-Fi configuration activity from the main activity and then hides the main screen's
 * Wi-Fi tips, in that order, on each click.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class ConfigWifiClickListener implements View.OnClickListener {
    final MainActivity activity;

    ConfigWifiClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ConfigWifiActivity.class);
        activity.startActivity(intent);
        this.activity.hideWifiTips();
    }
}
