/*
 * Version-check listener that picks which Wi-Fi configuration screen to open. A legacy result
 * starts ConfigWifiActivity and shows the hide_wifi_low_version message; a non-legacy result
 * starts NewConfigWifiActivity, which loads its data through the ConfigWifi callbacks in this
 * package.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.ConfigWifiActivity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class NetSetWifiVersionCallback implements UpdateResultListener {
    final NetSetActivity activity;

    NetSetWifiVersionCallback(NetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLegacy) {
        // Both branches open a Wi-Fi screen, so a legacy result still lets the user configure
        // Wi-Fi, only through the older activity.
        if (isLegacy) {
            Intent intent = new Intent(activity, ConfigWifiActivity.class);
            activity.startActivity(intent);
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.hide_wifi_low_version));
        } else {
            Intent intent = new Intent(activity, NewConfigWifiActivity.class);
            activity.startActivity(intent);
        }
    }
}
