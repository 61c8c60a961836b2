/*
 * Dialog button handler whose only action is to dismiss the dialog the button belongs to. It
 * leaves fragment state unchanged.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final AllFileFragment owner;

    DialogDismissListener2(AllFileFragment allFileFragment) {
        this.owner = allFileFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
