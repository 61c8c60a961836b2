/*
 * Click handler that FileListFragment2 hands to its adapter as downloadListener. In View mode the
 * tag is the row's FileInfo, and a file is opened by type from currentPath plus its path. In any
 * other mode the tag is a CheckBox whose own tag is the FileInfo, and the click toggles that
 * file's selection, capped at 15 selected paths.
 */
package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.MainService;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.IntentHelper;

class FileItemCheckListener2 implements View.OnClickListener {
    final FileListFragment2 fragment;

    FileItemCheckListener2(FileListFragment2 fileListFragment2) {
        this.fragment = fileListFragment2;
    }

    @Override
    public void onClick(View v) {
        // Clicks with a null view or a null tag are ignored.
        if (v != null && v.getTag() != null) {
            if (MainService.getViewMode().equals(MainService.ViewMode.View)) {
                FileInfo info = (FileInfo) v.getTag();
                if (!info.isDir) {
                    if (AppPreferences.getInstance().isAdShown()){
                        IntentHelper.openFileByType(fragment.getActivity(),
                                fragment.currentPath + info.filePath);
                    } else {
                        Toast.makeText(fragment.getActivity(),
                                R.string.not_support_open,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // toggle stays true unless the cap is reached. The checkbox is flipped by hand at
                // the end so its state follows the fragment's selection change.
                boolean toggle = true;
                CheckBox cb = (CheckBox) v.getTag();
                FileInfo info = (FileInfo) cb.getTag();
                if (!cb.isChecked()) {
                    // With 14 paths selected the file is added, giving 15. With 15 selected the
                    // box is forced unchecked and a toast is shown instead.
                    if (fragment.getSelectedPaths().size() < 15) {
                        fragment.selectFile(info);
                    } else {
                        toggle = false;
                        cb.setChecked(false);
                        Toast.makeText(fragment.getActivity(), R.string.outoff_select,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    fragment.deselectFile(info);
                }
                if (toggle)
                    cb.setChecked(!cb.isChecked());
            }
        }

    }
}
