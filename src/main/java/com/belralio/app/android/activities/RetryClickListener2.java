/*
 * Retry handler for a failed download: it restarts the download for the row's device with the
 * row's button and progress bar.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final FirmwareCheckCallback parent;

    RetryClickListener2(FirmwareCheckCallback p) {
        parent = p;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startDownload(parent.holder.actionButton, parent.holder.progressBar, parent.holder.deviceId);
    }
}
