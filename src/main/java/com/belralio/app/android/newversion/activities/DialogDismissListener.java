/*
 * Click handler that only dismisses the dialog it was given; onClick never uses the stored
 * InterceptBlackActivity.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final InterceptBlackActivity activity;
    final Dialog dialog;
    DialogDismissListener(InterceptBlackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
