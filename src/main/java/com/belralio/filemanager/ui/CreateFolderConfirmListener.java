/*
 * Checks the typed folder name and, if it passes, asks the service to create the folder under the
 * current root, with the outcome going to owner.fileChangeCallback. A rejected name only shows a
 * toast.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.filemanager.util.CommonUtils;
import com.belralio.filemanager.util.FileUtils;

/**
 * Confirm button of the new-folder dialog: creates the folder in the current folder.
 */
class CreateFolderConfirmListener implements DialogInterface.OnClickListener {
    final AllFileFragment owner;
    final EditText input;

    CreateFolderConfirmListener(AllFileFragment allFileFragment, EditText editText) {
        owner = allFileFragment;
        input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Trimmed first, so a name of only spaces counts as empty and " pics " becomes "pics".
        String name = input.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(owner.getActivity(), R.string.name_cannot_null, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isPlainText(name)) {
            Toast.makeText(owner.getActivity(), R.string.new_flord_exist_special_charters, Toast.LENGTH_SHORT).show();
        } else if (owner.hasFileNamed(name)) {
            Toast.makeText(owner.getActivity(), R.string.new_flord_exist, Toast.LENGTH_SHORT).show();
        } else {
            // The new path is the root, a slash and the name before toPlayablePath converts it:
            // root /usb1 and name pics give /usb1/pics.
            owner.service.touchPathWith(
                    FileUtils.toPlayablePath(owner.service.getRootPath() + "/" + name), name,
                    owner.fileChangeCallback);
            dialogInterface.dismiss();
        }
        // Runs on every branch, so the keyboard closes whether or not the name was accepted.
        if (owner.inputMethodManager.isActive()) {
            owner.inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
