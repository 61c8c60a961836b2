/*
 * IoosCallback for FileActivity requests whose outcome needs no handling. The success, response
 * and error callbacks all return without touching the activity or its handler.
 */
package com.belralio.filemanager.activity;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.MainService;

class EmptyResultListener implements MainService.IoosCallback{

    final FileActivity activity;

    EmptyResultListener(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onSuccess() {

    }

    @Override
    public void onResponse(IoosResponse response) {

    }

    @Override
    public void onError(int error, IoosResponse response) {

    }
}
