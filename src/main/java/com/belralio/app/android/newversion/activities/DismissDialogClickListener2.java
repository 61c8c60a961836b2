/*
 * Dialog button listener for RouterSetActivity whose onClick has an empty body, so a press does
 * nothing beyond the dialog's own click handling.
 */
package com.belralio.app.android.newversion.activities;

import android.content.DialogInterface;

class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    final RouterSetActivity activity;

    DismissDialogClickListener2(RouterSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
