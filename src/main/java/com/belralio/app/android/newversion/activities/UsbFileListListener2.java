/*
 * Shows a USB file listing on the test screen, one line per file with its path and size separated
 * by a tab. The result view's earlier text is replaced, and the success and error callbacks do
 * nothing.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbFileResult;
import com.belralio.app.android.entities.UsbFileResultResponse;
import com.belralio.app.android.services.MainService;

import java.util.List;

class UsbFileListListener2 implements MainService.IoosCallback {
    final TestActivity activity;

    UsbFileListListener2(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onResponse(IoosResponse response) {
        UsbFileResultResponse res = (UsbFileResultResponse) response;
        List<UsbFileResult> lst = res.getFile();
        StringBuffer sb = new StringBuffer();
        // With no files the built string is empty, so the result view ends up blank.
        for (UsbFileResult r : lst) {
            sb.append("name:" + r.getPath());
            sb.append("\tsize:" + r.getSize());
            sb.append("\n");
        }
        activity.testResultText.setText(sb.toString());
    }

    @Override
    public void onError(int code, IoosResponse response) {
    }
}
