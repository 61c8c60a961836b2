/*
 * Handles UploadFragment's message 0, which syncs the fragment with the activity's service. It
 * stops when the fragment is detached or its activity is finishing. While the service is still
 * null it re-posts itself after 500 ms. Otherwise it registers the fragment as an upload listener
 * and loads the service's ids and tasks into the adapter.
 */
package com.belralio.filemanager.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralio.filemanager.activity.DownUpLoadActivity;

class UploadHandler extends Handler {
    final UploadFragment fragment;

    UploadHandler(UploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (fragment.getActivity() == null) {
                    Log.d("ender", "mHandler is null");
                    break;
                }
                if (fragment.getActivity().isFinishing()) {
                    Log.d("ender", "mHandler activity is finishing");
                    break;
                }
                fragment.service = fragment.activity.getService();
                if (fragment.service == null) {
                    // service not bound yet, try again later
                    fragment.handler.sendEmptyMessageDelayed(0, 500);
                    break;
                }
                DownUpLoadActivity activity = (DownUpLoadActivity) fragment.getActivity();
                if (activity != null) {
                    fragment.service = activity.getService();

                    fragment.service.addUploadListener(fragment);
                    if (fragment.adapter != null) {
                        // The adapter is filled only if onCreateView has already created it.
                        fragment.adapter.setData(fragment.service.getUploadIds(), fragment.service.getUploadTasks());
                    }
                } else {
                    fragment.handler.sendEmptyMessage(0);
                }

                break;
        }
    }


}
