/*
 * Turns a picture file list result into service messages: code 0 posts message 112 with the data,
 * code -1 posts message 100, and any other code posts nothing.
 */
package com.belralio.app.android.services;

class PictureFileCallbackAdapter implements ResultCallback {
    final MainService service;

    PictureFileCallbackAdapter(MainService service){
        this.service = service;
    }

    @Override
    public void onResult(int errType, Object data) {
        // success: forward the picture file list
        if(errType == 0)
            service.sendMessageObj(112, data);
        // failure
        if(errType==-1)
            service.sendMessageArgs(100, errType,0, data);
    }
}
