/*
 * Retry handler for a row whose download failed. It restarts the download with the row's button,
 * progress bar and device id, and keeps the stored router password.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ManualRetryClickListener implements View.OnClickListener {
    final ManualFirmwareCheckCallback parent;

    ManualRetryClickListener(ManualFirmwareCheckCallback p) {
        parent = p;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startDownload(parent.holder.actionButton, parent.holder.progressBar, parent.holder.deviceId);
    }
}
