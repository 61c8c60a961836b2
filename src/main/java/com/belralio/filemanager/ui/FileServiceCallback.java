/*
 * Bridges MainService results to the fragment's handler. A return code of 0 posts message 102 with
 * the data, and any other code posts 103 with the code as arg1. Both messages are handled by
 * FileListHandler on the handler's thread.
 */
package com.belralio.filemanager.ui;

import com.belralio.app.android.services.ResultCallback;

class FileServiceCallback implements ResultCallback {
        final AllFileFragment2 owner;

        FileServiceCallback(AllFileFragment2 allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onResult(int retCode, Object data) {

                // 102: list result, 103: list error
                if (retCode==0) {
                    owner.mHandler.obtainMessage(102, data).sendToTarget();
                }else {
                    owner.mHandler.obtainMessage(103, retCode, 0, data).sendToTarget();
                }
        }
    }
