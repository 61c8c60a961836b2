package com.belralio.filemanager.ui;

import com.belralio.app.android.services.ResultCallback;

/**
 * Hands a folder listing to the fragment's handler: 102 with the reply, or 103 with the error code.
 */
class ListResultCallback implements ResultCallback {
    final AllFileFragment owner;

    ListResultCallback(AllFileFragment allFileFragment) {
        owner = allFileFragment;
    }

    @Override
    public void onResult(int retCode, Object data) {
        if (retCode == 0) {
            owner.handler.obtainMessage(102, data).sendToTarget();
        } else {
            owner.handler.obtainMessage(103, retCode, 0, data).sendToTarget();
        }
    }
}
