/*
 * Positive-button handler for the batch delete dialog that FileListFragment2.deleteFiles builds.
 * It converts each selected path, sends them all to the fragment's service in one request, then
 * closes the dialog.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;

class ConfirmBatchDeleteListener implements DialogInterface.OnClickListener {

    final ArrayList list;
    final FileListFragment2 outer;

    ConfirmBatchDeleteListener(FileListFragment2 fileListFragment2, ArrayList list) {
        this.outer = fileListFragment2;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The array has the list's size and is filled by index, so the request keeps the
        // selection's count and order.
        String[] paths = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String name = (String) list.get(i);
            paths[i] = FileUtils.toPlayablePath(name);
        }
        outer.service.sendActRequestSingle(paths);
        dialog.dismiss();
    }
}
