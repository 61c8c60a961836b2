/*
 * Shows a USB directory listing on the test screen, replacing the text view's previous content.
 * Each entry of the response's directory list becomes one line with its name, type, size and time
 * fields separated by tabs. The success and error callbacks do nothing.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbDirResult;
import com.belralio.app.android.entities.UsbDirResultResponse;
import com.belralio.app.android.services.MainService;

import java.util.List;

class UsbDirListListener implements MainService.IoosCallback {

    final TestActivity activity;

    UsbDirListListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onResponse(IoosResponse response) {
        // The cast assumes this listener was paired with a directory request; any other response
        // type throws ClassCastException.
        UsbDirResultResponse res = (UsbDirResultResponse) response;
        List<UsbDirResult> lst = res.getDir();
        StringBuffer sb = new StringBuffer();
        for (UsbDirResult r : lst) {
            sb.append("name:" + r.getName());
            sb.append("\ttype:" + r.getType());
            sb.append("\tsize:" + r.getSize());
            sb.append("\ttime:" + r.getTime());
            sb.append("\n");
        }
        activity.testResultText.setText(sb.toString());
    }

    @Override
    public void onError(int code, IoosResponse response) {
    }
}
