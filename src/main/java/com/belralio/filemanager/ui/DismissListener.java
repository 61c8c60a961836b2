/*
 * Dialog button handler that only dismisses the dialog it was clicked in, used by the multi-delete
 * and name-repeat dialogs.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final BaseFileFragment fragment;

    DismissListener(BaseFileFragment baseFileFragment) {
        this.fragment = baseFileFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
