/*
 * Dialog button listener for RouterSetActivity that opens UpdateActivity on click. It ignores the
 * dialog and which button was pressed, so any button it is attached to starts the update screen.
 */
package com.belralio.app.android.newversion.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.belralio.app.android.activities.UpdateActivity;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final RouterSetActivity activity;

    UpdateDialogClickListener(RouterSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent it = new Intent(activity, UpdateActivity.class);
        activity.startActivity(it);
    }
}
