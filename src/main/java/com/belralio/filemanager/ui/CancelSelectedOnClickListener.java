/*
 * Negative-button handler for the multi-file delete dialog; dismissing is its only action, so the
 * selection stays as it was.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

class CancelSelectedOnClickListener implements DialogInterface.OnClickListener{
        final BaseFileFragment owner;

        CancelSelectedOnClickListener(BaseFileFragment allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
}
