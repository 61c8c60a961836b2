package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;

import com.belralio.app.android.entities.InterceptUrl;

class InterceptUrlDeleteListener implements View.OnClickListener {
    final InterceptActivity activity;
    final Dialog dialog;
    final InterceptUrl url;
    InterceptUrlDeleteListener(InterceptActivity activity, Dialog dialog, InterceptUrl url) {
        this.url = url;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog, then asks the activity to blacklist the URL captured when this listener
        // was built.
        this.dialog.dismiss();
        activity.addToBlacklist(url);
    }
}
