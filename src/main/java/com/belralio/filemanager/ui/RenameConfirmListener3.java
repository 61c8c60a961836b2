/*
 * Confirm handler for the rename dialog. It checks the typed name, rebuilds the full file name
 * from the split parts and sends the old and new playable paths to sendActRequest when no file
 * already has that name. Refused input shows a toast, and the keyboard is hidden on the plain-text
 * paths.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.CommonUtils;
import com.belralio.filemanager.util.FileUtils;

class RenameConfirmListener3 implements DialogInterface.OnClickListener {
        final BaseFileFragment owner;
        final EditText nameField;
        final FileInfo fileInfo;
        final String[] names;

        RenameConfirmListener3(BaseFileFragment allFileFragment2, EditText editText, FileInfo fileInfo, String[] nameParts) {
            owner = allFileFragment2;
            nameField = editText;
            this.fileInfo =  fileInfo;
            names = nameParts;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            String newName = nameField.getText().toString();
            if(newName==null){
                Toast.makeText(owner.getActivity(), R.string.name_cannot_null, Toast.LENGTH_SHORT).show();
            }else{
                // Surrounding spaces are removed; "  report " becomes "report", and an all-space
                // entry becomes empty and is refused.
                String finalName = newName.trim();
                if(finalName.length()>0){
                    // A name that fails CommonUtils.isPlainText is rejected with a toast, and
                    // nothing is sent.
                    if (!CommonUtils.isPlainText(finalName)) {
                        if (owner.inputMethodManager.isActive()) {
                            owner.inputMethodManager.hideSoftInputFromWindow(nameField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        Toast.makeText(owner.getActivity(), R.string.new_flord_exist_special_charters, Toast.LENGTH_SHORT).show();
                    }else{
                        String[] oldPaths = new String[1];
                        oldPaths[0] = FileUtils.toPlayablePath(fileInfo.filePath);
                        // The new name is the typed base followed by names[2] and names[1] from
                        // FileUtils.splitExtension, in that order.
                        String finalFileName=finalName + names[2] + names[1];

                        if (!owner.hasFileNamed(finalFileName)) {
                            String path =fileInfo.parentPath;
                            String[] targetPaths = new String[1];
                            // The target stays in the original parent directory, joined with a
                            // slash.
                            targetPaths[0] = FileUtils.toPlayablePath(path + "/" + finalFileName);

                            owner.service.sendActRequest(oldPaths, targetPaths);
                        } else if (!fileInfo.fileName.equals(finalFileName)) {
                            if(!fileInfo.fileName.equals(finalFileName)) {
                                Toast.makeText(owner.getActivity(), R.string.new_flord_exist, Toast.LENGTH_SHORT).show();
                            }

                        }
                        // This explicit dismiss and keyboard hide run only once the name has
                        // passed both checks, whether or not a request was sent.
                        dialogInterface.dismiss();
                        if (owner.inputMethodManager.isActive()) {
                            owner.inputMethodManager.hideSoftInputFromWindow(nameField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }

                }else{
                    Toast.makeText(owner.getActivity(), R.string.name_cannot_null, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
