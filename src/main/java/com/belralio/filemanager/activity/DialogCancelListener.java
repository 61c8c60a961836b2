/*
 * When the upload dialog is cancelled, dismisses it and clears FileActivity.uploadDialog, so later
 * null checks see no open dialog.
 */
package com.belralio.filemanager.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener{

    final FileActivity activity;

    DialogCancelListener(FileActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.uploadDialog = null;
    }
}
