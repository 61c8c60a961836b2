/*
 * Holds an AccountSetActivity for a dialog button, but onClick ignores both the dialog and the
 * index of the pressed button.
 */
package com.belralio.app.android.newversion.activities;

import android.content.DialogInterface;

class AccountSetDialogListener implements DialogInterface.OnClickListener {
    final AccountSetActivity activity;

    AccountSetDialogListener(AccountSetActivity accountSetActivity) {
        this.activity = accountSetActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
