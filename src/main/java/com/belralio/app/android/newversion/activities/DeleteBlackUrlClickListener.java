/*
 * Confirms the deletion of one black-list entry from a dialog, holding the dialog and the entry
 * chosen when the listener was built.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;

import com.belralio.app.android.entities.BlackUrl;

class DeleteBlackUrlClickListener implements View.OnClickListener {
    final InterceptBlackActivity activity;
    final Dialog dialog;
    final BlackUrl blackUrl;

    DeleteBlackUrlClickListener(InterceptBlackActivity activity, Dialog dialog, BlackUrl blackUrl) {
        this.activity = activity;
        this.dialog = dialog;
        this.blackUrl = blackUrl;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before deleteUrl runs.
        dialog.dismiss();
        activity.deleteUrl(blackUrl);
    }
}
