/*
 * Click listener that FileListFragment2 keeps as copyListener. It reads the FileInfo from the
 * view's tag only when both view and tag are non-null, and takes no further action.
 */
package com.belralio.filemanager.ui;

import android.view.View;

import com.belralio.filemanager.protocol.FileInfo;

class FileItemClickListener implements View.OnClickListener {
    final FileListFragment2 fragment;

    FileItemClickListener(FileListFragment2 fileListFragment2) {
        this.fragment = fileListFragment2;
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getTag() != null) {
            FileInfo fileInfo = (FileInfo) v.getTag();
        }

    }
}
