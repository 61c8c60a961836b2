/*
 * Second IoosCallback for TestActivity. Its success, response and error methods are empty, so
 * every outcome of the call it is passed to is dropped.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.MainService;

class TestIoosCallbackTwo implements MainService.IoosCallback {
    final TestActivity activity;

    TestIoosCallbackTwo(TestActivity activity){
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
}
