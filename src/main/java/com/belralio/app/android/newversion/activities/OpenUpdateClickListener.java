/*
 * Dialog button handler for AccountSetActivity that starts UpdateActivity with an explicit intent.
 * The dialog and the index of the pressed button are ignored, so any button this handler is
 * attached to opens the update screen.
 */
package com.belralio.app.android.newversion.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.belralio.app.android.activities.UpdateActivity;

class OpenUpdateClickListener implements DialogInterface.OnClickListener {
    final AccountSetActivity activity;

    OpenUpdateClickListener(AccountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, UpdateActivity.class);
        activity.startActivity(intent);
    }
}
