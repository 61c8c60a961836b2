/*
 * Dismisses the dialog passed to the constructor when the attached view is clicked, leaving the
 * love-gift activity itself open.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(LoveGiftActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
