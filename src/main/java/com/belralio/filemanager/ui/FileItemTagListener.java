/*
 * Click listener bound to a fragment that reads the clicked view's tag as a FileInfo.
 */
package com.belralio.filemanager.ui;

import android.view.View;

import com.belralio.filemanager.protocol.FileInfo;

class FileItemTagListener implements View.OnClickListener {
        final BaseFileFragment owner;

        FileItemTagListener(BaseFileFragment allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onClick(View view) {
            // A null view or a view without a tag is skipped before the cast.
            if (view != null && view.getTag() != null) {
                FileInfo fileInfo= (FileInfo) view.getTag();
            }
        }
    }
