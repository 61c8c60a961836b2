/*
 * Handles the router's reply to a reboot command. It dismisses the loading view and re-enables the
 * confirm button before looking at the reply, then parses it as an IoosResponse. Error 0 starts
 * the activity's reboot countdown, and error 10007 logs in again with the device id and shows the
 * reboot_fail_reit message. Any other error clears the activity's rebooting flag and formats the
 * code into the router_error message.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.network.RouterProtocol;

class RebootResponseCallback implements ResultCallback {
    final RebootStartClickListener owner;

    RebootResponseCallback(RebootStartClickListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(int i, Object result) {
        LogUtil.d("ender", "reboot command sent");
        AppUtils.dismissLoading();
        owner.activity.confirmButton.setEnabled(true);
        // If parsing fails or the result is not a String, response stays null, the button is
        // re-enabled and a failure message is shown.
        IoosResponse response = null;
        try {
            response = JSON.parseObject((String) result, IoosResponse.class);
        } catch (Exception je) {

        }
        if (response != null) {
            if (response.getError() == 0) {
                owner.activity.startRebootCountdown();
            } else {
                if (response.getError() == 10007){
                    RouterProtocol.loginWithDeviceId(owner.activity);
                    AppUtils.showToastMessage(owner.activity, false,
                            owner.activity.getString(R.string.reboot_fail_reit));
                } else {
                    // rebooting is cleared only in this branch; the 10007 branch and the unparsed
                    // case leave it unchanged.
                    owner.activity.rebooting = false;
                    AppUtils.showToastMessage(owner.activity, false,
                            String.format(owner.activity.getString(R.string.router_error), response.getError()));
                }
            }
        } else {
            AppUtils.showToastMessage(owner.activity, false,
                    owner.activity.getString(R.string.reboot_fail_reit));
        }
    }
}
