/*
 * Confirm handler for a move dialog. It reads the target path from nameInput, gathers h() of each
 * non-null entry in owner.selectedFiles, and passes the result to org.d.a.o.a with a callback
 * chosen by how many paths there are.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.d.a.h_2;

class MoveConfirmListener implements DialogInterface.OnClickListener {

    final MoveClickListener owner;
    final EditText nameInput;

    MoveConfirmListener(MoveClickListener clickListener, EditText input) {
        this.owner = clickListener;
        nameInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Trimmed, so leading or trailing spaces in the typed target are ignored.
        String targetPath = nameInput.getText().toString().trim();
        List<String> pathList = new ArrayList<String>();
        // selectedFiles is a raw List whose elements are cast to h_2. Null entries are skipped.
        for (h_2 h : (List<h_2>) owner.selectedFiles) {
            if (h != null) {
                pathList.add(h.h());
            }
        }
        // Exactly one path uses the single-path overload with MoveCallback. Zero or several paths
        // go to the list overload with BatchMoveCallback; for example, 3 selected files make one
        // batch call.
        if (pathList.size() == 1) {
            org.d.a.o.a(pathList.get(0), targetPath, new MoveCallback(MoveConfirmListener.this));
        } else {
            org.d.a.o.a(pathList, targetPath,
                new BatchMoveCallback(
                    MoveConfirmListener.this));
        }
    }

}
