/*
 * Receives the firmware check result started by the add-device listener and opens a Wi-Fi setup
 * screen from the main activity. A true result opens ConfigWifiActivity with an extra toast; a
 * false result opens NewConfigWifiActivity.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.newversion.activities.NewConfigWifiActivity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class VersionCheckCallback implements UpdateResultListener {
    final AddDeviceClickListener listener;

    VersionCheckCallback(AddDeviceClickListener listener) {
        this.listener = listener;
    }

    public void onResult(boolean success) {
        // Both branches hide the Wi-Fi tips after starting the activity. The return keeps the true
        // branch from also launching NewConfigWifiActivity.
        if (success) {
            Intent intent = new Intent(this.listener.activity, ConfigWifiActivity.class);
            this.listener.activity.startActivity(intent);
            this.listener.activity.hideWifiTips();
            AppUtils.showToastMessage(this.listener.activity, false, this.listener.activity.getString(R.string.hide_wifi_low_version));
            return;
        }
        Intent intent = new Intent(this.listener.activity, NewConfigWifiActivity.class);
        this.listener.activity.startActivity(intent);
        this.listener.activity.hideWifiTips();
    }
}
