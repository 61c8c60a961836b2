/*
 * Applies the QoS status reply to the screen. On code 0 it parses a QosResponse, sets the switch
 * and viewMode from its enable field, and shows or clears the terminal panel. It then stores the
 * upload and download limits and refreshes the adjust views and the speed display. A reply that
 * fails to parse changes nothing except dismissing the loading view.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.QosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class QosInfoCallback implements ResultCallback {
    final NewQosActivity activity;

    QosInfoCallback(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        boolean enale;
        if (code == 0) {
            QosResponse result = null;
            try {
                result = JSON.parseObject((String) data, QosResponse.class);
            } catch (JSONException e) {
            }
            if (result != null) {
                LogUtil.d("ender", result.toString());
                activity.qosSwitch.setEnabled(true);
                activity.viewMode = result.getEnable();
                // Only an enable value of 1 counts as on; any other value shows the switch off,
                // clears the terminal selection, and hides the panel at the end.
                enale = activity.viewMode == 1;
                if (enale) {
                    activity.qosSwitch.setChecked(true);
                    activity.showTerminalPanel();
                } else {
                    activity.qosSwitch.setChecked(false);
                    activity.clearTerminalSelection();
                }
                activity.uploadLimit = result.getUp();
                activity.downloadLimit = result.getDown();
                // The stored download limit has a floor of 1024, so 512 becomes 1024. showSpeed
                // still receives the raw value from the reply.
                if (activity.downloadLimit <= 1024) {
                    activity.downloadLimit = 1024;
                }
                activity.requestQosInfo();
                activity.updateAdjustViews();
                activity.showSpeed(result.getDown(), result.getUp());
                if (!enale) {
                    activity.hideTerminalPanel();
                }
            }
        }
    }
}
