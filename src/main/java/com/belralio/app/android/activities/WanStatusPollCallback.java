/*
 * Callback for the WAN info request sent by ConnectingCountdownTimer. It reaches ConfigWanActivity
 * through the timer's activity field. The check passes only when a successful task's reply parses
 * and has connected equal to 1.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanStatusPollCallback implements ResultCallback {

    final ConnectingCountdownTimer timer;

    WanStatusPollCallback(ConnectingCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onResult(int taskId, Object result) {
        if (taskId == 0) {
            WanInfoResponse response = null;
            try {
                response = JSON.parseObject((String) result,
                        WanInfoResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (response != null) {
                if (response.getConnected() == 1) {
                    timer.activity.onWirelessCheckResult(true);
                } else {
                    // Any connected value other than 1 counts as failure, and so do a parse
                    // failure and a nonzero taskId.
                    timer.activity.onWirelessCheckResult(false);
                }
            } else {
                timer.activity.onWirelessCheckResult(false);
            }
        } else {
            timer.activity.onWirelessCheckResult(false);
        }

    }

}
