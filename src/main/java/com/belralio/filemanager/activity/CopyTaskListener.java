/*
 * Progress callback for a copy request. When MainService answers with error code 0, it posts
 * message 110 to FileActivity's handler and asks the service to run the action named "cp",
 * reporting to the activity's statusListener. The other callbacks do nothing.
 */
package com.belralio.filemanager.activity;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbActResultResponse;
import com.belralio.app.android.services.MainService;

class CopyTaskListener implements MainService.ProgressCallback{

    final FileActivity activity;

    CopyTaskListener(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onSuccess() {

    }

    @Override
    public void onResponse(IoosResponse response) {
        // A non-zero error code leaves the handler alone and starts no follow-up action.
        if(response.getError() == 0){
            activity.handler.obtainMessage(110).sendToTarget();
            FileActivity.service.fileActionByName("cp", activity.statusListener);
        }
    }

    @Override
    public void onError(int error, IoosResponse response) {

    }

    @Override
    public void onUsbResponse(UsbActResultResponse response) {

    }
}
