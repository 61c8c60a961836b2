/*
 * Click handler for a confirmation dialog that closes the dialog first and then asks
 * ConfigWifi2Activity to apply its settings.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissClickListener implements View.OnClickListener {

    final ConfigWifi2Activity activity;

    final Dialog dialog;

    ConfirmDismissClickListener(ConfigWifi2Activity owner, Dialog dialog) {
        this.activity = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.applySettings();
    }
}
