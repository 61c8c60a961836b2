/*
 * Update-check callback for RouterSetActivity: a true result shows the update dialog, and a false
 * result opens the Wi-Fi on/off page.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.UpdateResultListener;

class RouterSetEnabledCallback implements UpdateResultListener {
    final RouterSetActivity activity;

    RouterSetEnabledCallback(RouterSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            activity.showUpdateDialog();
        } else {
            activity.openOnOffWifiPage();
        }
    }
}
