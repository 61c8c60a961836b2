/*
 * Confirm handler of the rename dialog. It passes the single path, the typed name and the checkbox
 * state to org.d.a.o.a, with RenameCallback to receive the result.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.List;

class RenameConfirmListener implements DialogInterface.OnClickListener {

    final RenameClickListener parent;
    final EditText nameInput;
    final List selectedFiles;
    final CheckBox suffixBox;

    RenameConfirmListener(RenameClickListener renameClickListener, EditText etName, List ldpList,
        CheckBox checkBox) {
        this.parent = renameClickListener;
        this.nameInput = etName;
        this.selectedFiles = ldpList;
        this.suffixBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Taken as typed, without trimming.
        String newName = nameInput.getText().toString();
        // Only index 0 is read. RenameClickListener builds this listener only when its path list
        // holds exactly one string.
        org.d.a.o.a((String) selectedFiles.get(0), newName, suffixBox.isChecked(),
            new RenameCallback(RenameConfirmListener.this));
    }

}
