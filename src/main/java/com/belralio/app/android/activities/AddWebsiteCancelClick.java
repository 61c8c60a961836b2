/*
 * Cancel button of the add-site dialog in AddWebsiteActivity. It only dismisses the dialog, so
 * nothing typed is saved and the activity itself is left untouched.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class AddWebsiteCancelClick implements View.OnClickListener {

    final AddWebsiteActivity activity;
    final Dialog dialog;

    AddWebsiteCancelClick(AddWebsiteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
