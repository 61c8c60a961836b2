/*
 * ProgressCallback for TestActivity whose four methods, including the USB result, are all empty,
 * so every outcome is received and ignored. Nothing in the activity changes when any of them
 * fires.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbActResultResponse;
import com.belralio.app.android.services.MainService;

class TestProgressCallbackOne implements MainService.ProgressCallback {
    final TestActivity activity;

    TestProgressCallbackOne(TestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onResponse(IoosResponse response) {

    }

    @Override
    public void onError(int status, IoosResponse response) {

    }

    @Override
    public void onUsbResponse(UsbActResultResponse response) {

    }
}
