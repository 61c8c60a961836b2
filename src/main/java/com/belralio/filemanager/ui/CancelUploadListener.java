/*
 * Click handler for an upload row's cancel control. It reads the task id from the clicked view's
 * tag and shows a cancelling toast when an id is present, then passes the id to
 * UploadService.cancelUpload.
 */
package com.belralio.filemanager.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.filemanager.upload.UploadService;

class CancelUploadListener implements View.OnClickListener {
    final UploadFragment fragment;

    CancelUploadListener(UploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The adapter must set each row view's tag to its task id string. Any other tag type fails
        // this cast.
        String task_id = (String) v.getTag();
        if (task_id != null) {
            Log.d("ender", "delete id:" + task_id);
            Toast.makeText(fragment.getActivity(), R.string.canceling_upload, Toast.LENGTH_SHORT).show();
        } else
            Log.d("ender", "delete item id is null:");
        UploadService.cancelUpload(task_id);
    }
}
