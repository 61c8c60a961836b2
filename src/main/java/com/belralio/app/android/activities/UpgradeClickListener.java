/*
 * Click handler for an update-available row: it starts the download with the row's button,
 * progress bar and device id.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppPreferences;

class UpgradeClickListener implements View.OnClickListener {
    final FirmwareCheckCallback parent;

    UpgradeClickListener(FirmwareCheckCallback p) {
        parent = p;
    }

    @Override
    public void onClick(View v) {
        // Cleared before the download starts; RetryClickListener2 keeps the password instead.
        AppPreferences.getInstance().setRouterPassword(null);
        parent.activity.startDownload(parent.holder.actionButton, parent.holder.progressBar, parent.holder.deviceId);
    }
}
