/*
 * Shows USB device info on the test screen by writing the first entry of the response's info list
 * into the result view, using its toString text. The success and error callbacks do nothing.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbInfoResult;
import com.belralio.app.android.entities.UsbInfoResultResponse;
import com.belralio.app.android.services.MainService;

class UsbInfoListener implements MainService.IoosCallback {
    final TestActivity activity;

    UsbInfoListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onResponse(IoosResponse response) {
        UsbInfoResultResponse res = (UsbInfoResultResponse) response;
        // Only index 0 is read, so the list must hold at least one entry.
        UsbInfoResult ret = res.getInfo().get(0);
        activity.testResultText.setText(ret.toString());
    }

    @Override
    public void onError(int code, IoosResponse response) {
    }
}
