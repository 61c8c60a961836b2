package com.belralio.filemanager.ui;

import com.belralio.app.android.services.ResultCallback;

/**
 * Told how creating a folder went: the folder is listed again (110), or the error code goes to
 * the handler (105).
 */
class CreateResultCallback implements ResultCallback {
    final AllFileFragment owner;

    CreateResultCallback(AllFileFragment allFileFragment) {
        owner = allFileFragment;
    }

    @Override
    public void onResult(int retCode, Object data) {
        if (retCode == 0) {
            owner.handler.obtainMessage(110).sendToTarget();
        } else {
            owner.handler.obtainMessage(105, retCode, 0, data).sendToTarget();
        }
    }
}
