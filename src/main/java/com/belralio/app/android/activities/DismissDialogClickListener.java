package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(LoveGiftActivity paramLoveGiftActivity, Dialog paramDialog) {
        this.activity = paramLoveGiftActivity;
        this.dialog = paramDialog;
    }

    /**
     * Only dismisses the dialog; the activity reference is held but never used here.
     */
    public void onClick(View paramAnonymousView) {
        this.dialog.dismiss();
    }
}
