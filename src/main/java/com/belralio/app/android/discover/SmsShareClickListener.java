/*
 * Click handler for the SMS option of AccountFragment's share dialog. It closes the dialog and
 * starts an ACTION_VIEW intent typed as the SMS/MMS directory, with the given text as the
 * "sms_body" extra.
 */
package com.belralio.app.android.discover;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class SmsShareClickListener implements View.OnClickListener {
    final AccountFragment owner;
    final Dialog dialog;
    final String body;
    SmsShareClickListener(AccountFragment owner, Dialog dialog, String body) {
        super();
        this.owner = owner;
        this.dialog = dialog;
        this.body = body;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("sms_body", this.body);
        intent.setType("vnd.android-dir/mms-sms");
        this.owner.startActivity(intent);
    }
}
