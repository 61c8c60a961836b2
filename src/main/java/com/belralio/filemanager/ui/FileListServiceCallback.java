/*
 * Bridges service results to the fragment's handler. A zero resultCode posts 102 with the payload;
 * any other code posts 103 with the code as arg1 and the payload. All handling then runs on the
 * handler's thread.
 */
package com.belralio.filemanager.ui;

import com.belralio.app.android.services.ResultCallback;

class FileListServiceCallback implements ResultCallback {
    final FileListFragment2 fragment;

    FileListServiceCallback(FileListFragment2 fileListFragment2) {
        fragment = fileListFragment2;
    }

    @Override
    public void onResult(int resultCode, Object obj) {
        if (resultCode != 0) {
            fragment.handler.obtainMessage(103, resultCode, 0, obj).sendToTarget();
        } else {
            fragment.handler.obtainMessage(102, obj).sendToTarget();
        }
    }
}
