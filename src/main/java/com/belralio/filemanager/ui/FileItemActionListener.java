/*
 * Handles the per-row operation buttons. Each button carries its row's FileInfo as a tag, and the
 * button id picks the action. Copy and move open SelecteActivity for the single file path, with
 * the root path and "cp" or "mv". Delete and rename open the fragment's dialogs. Download builds a
 * URL and passes it on only when AppPreferences.isAdShown is true.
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

class FileItemActionListener implements View.OnClickListener{
        final AllFileFragment2 owner;

        FileItemActionListener(AllFileFragment2 allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onClick(View view) {
            // The tag is read before the id check, so every button routed here must carry a
            // FileInfo tag.
            FileInfo info = (FileInfo)view.getTag();
            switch (view.getId()) {
                case R.id.operation_copy:
                    // A one-element array lets the single-file action use the same SelecteActivity
                    // entry point as the multi-select foot bar.
                    String[] mPaths = new String[1];
                    mPaths[0] = info.filePath;
                    SelecteActivity.start(owner.getActivity(),
                            mPaths, owner.service.getRootPath(), "cp");
                    return;
                case R.id.operation_move:
                    String[] mPaths1 = new String[1];
                    mPaths1[0] = info.filePath;
                    SelecteActivity.start(owner.getActivity(),
                            mPaths1, owner.service.getRootPath(), "mv");
                    return;
                case R.id.operation_delete:
                    owner.showDeleteDialog(info);
                    return;
                case R.id.operation_rename:
                    owner.showRenameDialog(info);
                    return;
                case R.id.operation_download:
                    // When isAdShown is false, a not-supported toast is shown instead.
                    if (AppPreferences.getInstance().isAdShown()) {
                        // Directories are skipped without any message.
                        if (!info.isDir) {
                            // mBaseUrl plus the file path, for example mBaseUrl + "/docs/a.txt".
                            String url = owner.mBaseUrl + info.filePath;
                            List<String> urlList = new ArrayList<>();
                            urlList.add(url);
                            org.d.a.o.a(urlList);
                            StringBuffer sb = new StringBuffer();
                            // The toast begins with the URL count, which is always 1 on this path,
                            // followed by download_file_note.
                            sb.append(urlList.size()).append(owner.getString(R.string.download_file_note));
                            Toast.makeText(owner.getActivity(), sb.toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(owner.getActivity(), R.string.not_support_download, Toast.LENGTH_SHORT).show();
                    }
                    return;
                default:
                    return;
            }
        }
    }
