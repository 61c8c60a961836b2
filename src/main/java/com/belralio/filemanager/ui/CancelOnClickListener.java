/*
 * Negative-button handler for the single-file delete dialog; it only dismisses the dialog and
 * sends nothing to the service.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

class CancelOnClickListener implements DialogInterface.OnClickListener {
        final BaseFileFragment owner;

        CancelOnClickListener(BaseFileFragment allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }
