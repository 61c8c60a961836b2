/*
 * Dismisses the dialog passed at construction when the attached view is clicked, leaving the IP
 * configuration activity itself open.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ConfigIpActivity activity;
    final Dialog dialog;

    DialogDismissListener(ConfigIpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
