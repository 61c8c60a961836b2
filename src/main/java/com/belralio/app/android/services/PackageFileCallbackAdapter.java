/*
 * Turns a package file list result into service messages: code 0 posts message 111 with the data,
 * code -1 posts message 100, and any other code posts nothing.
 */
package com.belralio.app.android.services;

class PackageFileCallbackAdapter implements ResultCallback {
    final MainService service;

    PackageFileCallbackAdapter(MainService service){
        this.service = service;
    }

    @Override
    public void onResult(int errType, Object data) {
        // success: forward the package file list
        if(errType == 0)
            service.sendMessageObj(111, data);
        // failure
        if(errType==-1)
            service.sendMessageArgs(100, errType,0, data);
    }
}
