/*
 * Confirm handler for the single-file delete dialog. It wraps the playable form of
 * fileInfo.filePath in a one-element array for sendActRequestSingle, then dismisses the dialog.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

class DeleteFileOnClickListener implements DialogInterface.OnClickListener{
        final BaseFileFragment owner;
        final FileInfo fileInfo;

        DeleteFileOnClickListener(BaseFileFragment allFileFragment2, FileInfo fileInfo) {
            owner = allFileFragment2;
            this.fileInfo = fileInfo;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            String[] mFiles = new String[1];
            mFiles[0] = FileUtils.toPlayablePath(fileInfo.filePath);
            owner.service.sendActRequestSingle(mFiles);
            dialogInterface.dismiss();
        }
}
