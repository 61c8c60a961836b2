/*
 * Handles the per-row operation buttons that FileListFragment2 passes to its FileOperationAdapter.
 * The clicked view's tag holds the row's FileInfo, and the view id selects the action. Copy and
 * move open SelecteActivity with a one-element path array, the service's root path and the tag
 * "cp" or "mv". Rename and delete hand off to the fragment's dialogs. Download builds a URL from
 * the fragment's currentPath.
 */
package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.filemanager.activity.SelecteActivity;
import com.belralio.filemanager.protocol.FileInfo;

import java.util.ArrayList;
import java.util.List;

class FileItemActionListener2 implements View.OnClickListener {
    final FileListFragment2 owner;

    FileItemActionListener2(FileListFragment2 fileListFragment2) {
        owner = fileListFragment2;
    }

    @Override
    public void onClick(View v) {
        // The cast happens before the switch, so every button wired to this listener needs a
        // FileInfo tag.
        FileInfo info = (FileInfo) v.getTag();
        switch (v.getId()) {
            case R.id.operation_copy:
                String[] copyNames = new String[1];
                copyNames[0] = info.filePath;
                SelecteActivity.start(owner.getActivity(), copyNames, owner.service.getRootPath(), "cp");
                break;
            case R.id.operation_move:
                String[] moveNames = new String[1];
                moveNames[0] = info.filePath;
                SelecteActivity.start(owner.getActivity(), moveNames, owner.service.getRootPath(), "mv");
                break;
            case R.id.operation_rename:
                owner.renameFile(info);
                break;
            case R.id.operation_delete:
                owner.deleteFile(info);
                break;
            case R.id.operation_download:
                // Download depends on this preference; when it is false, only a not-supported
                // toast appears. Directories are skipped without any message.
                if (AppPreferences.getInstance().isAdShown()) {
                    if (!info.isDir) {
                        String path =owner.currentPath
                                + info.filePath;
                        List<String> urls = new ArrayList<String>();
                        urls.add(path);
                        org.d.a.o.a(urls);
                        // The toast text is the URL count, which is 1 here, followed by the
                        // download note string.
                        StringBuffer sb = new StringBuffer()
                                .append(urls.size())
                                .append(owner.getString(R.string.download_file_note));
                        Toast.makeText(owner.getActivity(),
                                sb.toString(), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(owner.getActivity(),
                            R.string.not_support_download, Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
