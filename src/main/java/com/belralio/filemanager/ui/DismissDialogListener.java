/*
 * Negative-button handler for the batch delete dialog in FileListFragment2.deleteFiles. It closes
 * the dialog without sending any request.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FileListFragment2 owner;

    DismissDialogListener(FileListFragment2 fileListFragment2) {
        this.owner = fileListFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
