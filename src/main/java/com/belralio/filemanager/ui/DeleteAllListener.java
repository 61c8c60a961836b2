/*
 * Click handler that UploadFragment.onCreateView attaches to the upload screen's delete button.
 * Each click calls UploadService.cancelAll.
 */
package com.belralio.filemanager.ui;

import android.view.View;

import com.belralio.filemanager.upload.UploadService;

class DeleteAllListener implements View.OnClickListener {
    final UploadFragment fragment;

    DeleteAllListener(UploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UploadService.cancelAll();
    }
}
