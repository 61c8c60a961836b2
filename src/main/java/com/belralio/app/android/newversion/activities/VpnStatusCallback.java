/*
 * Handles the reply to switching the VPN on or off from the connect toggle. It treats the toggle's
 * current position as the requested state: on success the label follows it, and on failure
 * toggle() flips it back. startTime is only used to log the elapsed milliseconds.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.Response.VpnResponse.VpnResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.Date;

class VpnStatusCallback implements ResultCallback {
    final VpnSettingActivity activity;
    final long startTime;

    VpnStatusCallback(VpnSettingActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }




    @Override
    public void onResult(int status, Object o) {
        LogUtil.d("timediff", (new Date().getTime() - startTime) + "");
        AppUtils.dismissLoading();

        VpnResponse vpnSetResponse = null;
        try {
            vpnSetResponse = JSON.parseObject((String) o, VpnResponse.class);
        } catch (Exception ex) {
        }

        // The status argument is not checked; success means only that the body parses and its
        // result is "0".
        if (vpnSetResponse != null && vpnSetResponse.getResult().equals("0")) {
            AppUtils.showSetOk(activity);
            if (activity.connectToggle.isChecked()) {
                activity.vpnStateView.setText("正在拨号");
                if (activity.handler != null) {
                    // Schedules message 1 ten seconds after a successful switch-on. No
                    // removeMessages precedes it, so two quick successes queue two messages.
                    activity.handler.sendEmptyMessageDelayed(1, 10000);
                }
            } else {
                activity.vpnStateView.setText("未启用");
                if (activity.handler != null) {
                    // Switching off cancels any pending message 1, so a dial timeout scheduled
                    // earlier never fires.
                    activity.handler.removeMessages(1);

                }
            }
        } else {
            // Any failure, parse failures included, reverts the toggle. The server's description
            // is shown only when the body parsed.
            activity.connectToggle.toggle();
            if (vpnSetResponse != null) {
                AppUtils.showToast(activity, vpnSetResponse.getDes());
            }
        }
    }
}
