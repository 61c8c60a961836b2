package com.belralio.filemanager.activity;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbActResultResponse;
import com.belralio.app.android.services.MainService;

class MoveTaskListener implements MainService.ProgressCallback{

    final FileActivity activity;

    MoveTaskListener(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onSuccess() {

    }

    /**
     * On a zero error code, posts message 111 to the activity handler, then queries the "mv"
     * action status; non-zero responses do nothing.
     */
    @Override
    public void onResponse(IoosResponse response) {
        if(response.getError() == 0){
            activity.handler.obtainMessage(111).sendToTarget();
            FileActivity.service.fileActionByName("mv", activity.statusListener);
        }
    }

    @Override
    public void onError(int error, IoosResponse response) {

    }

    @Override
    public void onUsbResponse(UsbActResultResponse response) {

    }
}
