/*
 * Click handler for a row with a firmware update available: it starts the download with the row's
 * button, progress bar and device id.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppPreferences;

class ManualUpgradeClickListener implements View.OnClickListener {
    final ManualFirmwareCheckCallback parent;

    ManualUpgradeClickListener(ManualFirmwareCheckCallback p) {
        parent = p;
    }

    @Override
    public void onClick(View v) {
        // Cleared before the download starts; the retry path keeps the password instead.
        AppPreferences.getInstance().setRouterPassword(null);
        parent.activity.startDownload(parent.holder.actionButton, parent.holder.progressBar, parent.holder.deviceId);
    }
}
