/*
 * Progress callback for a delete request. An error code of 0 makes it post message 112 to
 * FileActivity's handler and then start the "rm" action on MainService, with the activity's
 * statusListener as receiver. Success, error and USB callbacks are left empty.
 */
package com.belralio.filemanager.activity;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbActResultResponse;
import com.belralio.app.android.services.MainService;

class DeleteTaskListener implements MainService.ProgressCallback{

    final FileActivity activity;

    DeleteTaskListener(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onSuccess() {

    }

    @Override
    public void onResponse(IoosResponse response) {
        // Any other error value skips both the message and the follow-up action.
        if(response.getError() == 0){
            activity.handler.obtainMessage(112).sendToTarget();
            FileActivity.service.fileActionByName("rm", activity.statusListener);
        }
    }

    @Override
    public void onError(int error, IoosResponse response) {

    }

    @Override
    public void onUsbResponse(UsbActResultResponse response) {

    }
}
