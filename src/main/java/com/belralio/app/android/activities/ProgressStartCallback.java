/*
 * Handles the reply to a download request for one firmware row. It hides the loading view and
 * switches the row from the button to the progress bar. It then asks the activity's handler to
 * track progress for the row's index.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ProgressStartCallback implements ResultCallback {
    final Button button;
    final ProgressBar progressBar;
    final UpdateActivity activity;
    final int index;

    ProgressStartCallback(UpdateActivity activity, Button button, ProgressBar progressBar, int index) {
        this.activity = activity;
        this.button = button;
        this.progressBar = progressBar;
        this.index = index;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        AppUtils.dismissLoading();
        // The result code is not checked: any reply that parses to a non-null response switches
        // the row to progress mode.
        GetFirmwareResponse rsp = JSON.parseObject((String) data, GetFirmwareResponse.class);
        if (rsp != null) {
            button.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Message 1 with the index is sent at once; FirmwareCheckCallback posts the same kind
            // of message for status 2, with a one-second delay.
            activity.handler.sendMessage(activity.handler.obtainMessage(1, index, 0));
        }
    }
}
