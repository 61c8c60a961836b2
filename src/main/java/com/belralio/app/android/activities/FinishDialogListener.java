/*
 * Dialog button handler that finishes NetworkOptActivity, whichever button index the dialog
 * reports in i.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final NetworkOptActivity activity;

    FinishDialogListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
