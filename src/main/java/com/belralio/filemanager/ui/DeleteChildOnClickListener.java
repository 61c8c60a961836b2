/*
 * Confirm handler for a delete dialog owned by AllFileFragment. It builds a one-element array
 * holding the service root path, a slash and the file name, converts it with
 * FileUtils.toPlayablePath and passes it to sendActRequestSingle.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

class DeleteChildOnClickListener implements DialogInterface.OnClickListener {
        final AllFileFragment owner;
        final FileInfo fileInfo;

        DeleteChildOnClickListener(AllFileFragment allFileFragment, FileInfo fileInfo1) {
            owner = allFileFragment;
            fileInfo = fileInfo1;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            String[] mFiles = new String[1];
            // The path is rebuilt from the current root rather than taken from fileInfo.filePath;
            // root "/r" and name "a.txt" give "/r/a.txt" before conversion.
            mFiles[0] = FileUtils.toPlayablePath(owner.service.getRootPath() + "/" + fileInfo.fileName);
            owner.service.sendActRequestSingle(mFiles);
            dialogInterface.dismiss();
        }
    }
