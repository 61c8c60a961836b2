/*
 * Per-row cancel handler that UploadFragment gives its adapter when no service exists at view
 * creation. Like CancelUploadListener, it takes the task id from the view tag, toasts only when
 * the id is present, and then calls UploadService.cancelUpload.
 */
package com.belralio.filemanager.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.filemanager.upload.UploadService;

class DeleteItemListener implements View.OnClickListener {
    final UploadFragment fragment;

    DeleteItemListener(UploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String task_id = (String) v.getTag();
        if (task_id != null) {
            Log.d("ender", "delete id:" + task_id);
            Toast.makeText(fragment.getActivity(), R.string.canceling_upload, Toast.LENGTH_SHORT).show();
        } else
            Log.d("ender", "delete item id is null:");
        UploadService.cancelUpload(task_id);
    }
}
