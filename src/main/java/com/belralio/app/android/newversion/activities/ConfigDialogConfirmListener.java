/*
 * Confirm button of the Wi-Fi settings dialog. It dismisses the dialog before submitWifiSettings
 * runs, so the dialog is already closed when submission starts.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;

class ConfigDialogConfirmListener implements View.OnClickListener {
    final ConfigWifi25GActivity activity;
    final Dialog dialog;

    ConfigDialogConfirmListener(ConfigWifi25GActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.submitWifiSettings();
    }
}
