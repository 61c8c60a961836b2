/*
 * Click handler that closes a dialog and then opens the system messaging screen with the message
 * body given to the constructor already filled in.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class AccountSetSmsClickListener implements View.OnClickListener {
    final AccountSetActivity activity;
    final Dialog dialog;
    final String smsBody;

    AccountSetSmsClickListener(AccountSetActivity accountSetActivity, Dialog dialog, String smsBody) {
        this.activity = accountSetActivity;
        this.dialog = dialog;
        this.smsBody = smsBody;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The dialog is dismissed before the new activity starts, so it is not still showing when
        // the user comes back.
        this.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("sms_body", this.smsBody);
        // This MIME type asks the system for an SMS/MMS app to handle the view intent.
        intent.setType("vnd.android-dir/mms-sms");
        this.activity.startActivity(intent);
    }
}
