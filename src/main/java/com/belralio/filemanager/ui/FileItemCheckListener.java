/*
 * Handles taps on file rows. In View mode the tag is a FileInfo, and a non-directory is opened by
 * URL when isAdShown allows it. In any other mode the tag is a CheckBox whose own tag is the
 * FileInfo, and the tap toggles selection.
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

class FileItemCheckListener implements View.OnClickListener{
        final AllFileFragment2 owner;

        FileItemCheckListener(AllFileFragment2 allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onClick(View view) {
            // Null views or untagged views are ignored, which avoids casting a null tag.
            if (view != null && view.getTag() != null) {
                if (MainService.getViewMode().equals(MainService.ViewMode.View)) {
                final FileInfo fileInfo= (FileInfo) view.getTag();
                if (!fileInfo.isDir) {
                    if(AppPreferences.getInstance().isAdShown()){
                        // The file is opened at mBaseUrl plus its path.
                        IntentHelper.openFileByType(owner.getActivity(),owner.mBaseUrl+fileInfo.filePath);
                    }else{
                        Toast.makeText(owner.getActivity(), R.string.not_support_open, Toast.LENGTH_SHORT).show();
                    }
                }
                // Directories in View mode return here without any action.
                return;
            }

            final CheckBox checkBox = (CheckBox) view.getTag();
            FileInfo fileInfo = (FileInfo) checkBox.getTag();
            boolean clickHandled = false;
            if (checkBox.isChecked()) {
                owner.deselectFile(fileInfo);
                clickHandled = true;
            } else if (owner.getSelectedPaths().size() < 15) {
                owner.selectFile(fileInfo);
                clickHandled = true;
            } else {
                checkBox.setChecked(false);
                Toast.makeText(owner.getActivity(), R.string.outoff_select, Toast.LENGTH_SHORT).show();
            }
            if (clickHandled) {
                // The box is flipped here so that it matches the selectFile or deselectFile call
                // just made.
                checkBox.setChecked(!checkBox.isChecked());
            }
            }
        }
    }
