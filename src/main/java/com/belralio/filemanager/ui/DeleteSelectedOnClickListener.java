/*
 * Confirm handler for the multi-file delete dialog. It converts each selected path with
 * FileUtils.toPlayablePath into an array of the same size and order, then sends the whole array in
 * one sendActRequestSingle call.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;

class DeleteSelectedOnClickListener implements DialogInterface.OnClickListener {
        final BaseFileFragment owner;
        final ArrayList paths;

        DeleteSelectedOnClickListener(BaseFileFragment allFileFragment2, ArrayList arrayList) {
            owner = allFileFragment2;
            paths = arrayList;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            String[] pathsR = new String[paths.size()];
            for (int mIndex = 0; mIndex < paths.size(); mIndex++) {
                // The list is a raw type, so each element is cast to String; a non-String element
                // would throw ClassCastException here.
                pathsR[mIndex] = FileUtils.toPlayablePath((String)paths.get(mIndex));
            }
            owner.service.sendActRequestSingle(pathsR);
            dialogInterface.dismiss();
        }
    }
