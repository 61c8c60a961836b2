/*
 * Click handler that dismisses the Dialog it was given at construction; only the dialog is
 * touched, not the activity.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final NewQosActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(NewQosActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
