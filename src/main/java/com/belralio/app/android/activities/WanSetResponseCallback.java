/*
 * Handles the router's reply to setting the WAN connection for ConfigWanActivity and decides
 * whether to start dialing. Error 0, error -1 and a failed task all take the same steps: reset
 * retryCount and connectAttempts, remove message 14, show the connecting dialog and call
 * retryDial. Error 10007 stops the search timer, closes the check dialog and logs in again. Any
 * other error shows a failed-to-set toast. An unparseable reply resets the counters and shows the
 * set-fail message without dialing.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanSetResponseCallback implements ResultCallback {
    final ConfigWanActivity activity;

    WanSetResponseCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result) {
        if (taskId == 0) {
            GetWanResponse response = null;
            try {
                response = JSON.parseObject((String) result, GetWanResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (response != null) {
                // Both counters are reset before retryDial because WanConnectPollCallback compares
                // retryCount with 60 and reads connectAttempts for its dialog text.
                if (response.getError() == 0) {
                    activity.retryCount = 0;
                    activity.connectAttempts = 0;
                    activity.messageHandler.removeMessages(14);
                    activity.showLoadingDialog(activity, ConfigWanActivity.connectingText);
                    activity.retryDial();
                } else if (response.getError() == -1) {
                    LogUtil.d("config", "the code is " + taskId);
                    activity.retryCount = 0;
                    activity.connectAttempts = 0;
                    activity.messageHandler.removeMessages(14);
                    activity.showLoadingDialog(activity, ConfigWanActivity.connectingText);
                    activity.retryDial();
                } else if (response.getError() == 10007) {
                    // The search timer is cancelled and set to null, so later null checks treat it
                    // as stopped.
                    if (activity.searchTimer != null) {
                        activity.searchTimer.cancel();
                        activity.searchTimer = null;
                    }
                    // The dialog is dismissed only if it exists and is still showing.
                    if (activity.checkDialog != null && activity.checkDialog.isShowing()) {
                        activity.checkDialog.dismiss();
                    }
                    RouterProtocol.loginWithDeviceId(activity);
                    AppUtils.showToastMessage(activity, false, activity.getString(R.string.set_fail_re_set));
                } else {
                    AppUtils.showToastMessage(activity, false, activity.getString(R.string.failed_to_set));
                }
            } else {
                // Unlike a failed task, an unparseable reply does not call retryDial.
                activity.retryCount = 0;
                activity.connectAttempts = 0;
                if (activity.messageHandler != null) {
                    activity.messageHandler.removeMessages(14);
                }
                AppUtils.showSetFail(activity.context);
            }
        } else {
            // A nonzero taskId still goes on to dial, with the same steps as error 0.
            LogUtil.d("config", "the code is " + taskId);
            activity.retryCount = 0;
            activity.connectAttempts = 0;
            if (activity.messageHandler != null) {
                activity.messageHandler.removeMessages(14);
            }
            activity.showLoadingDialog(activity, ConfigWanActivity.connectingText);
            activity.retryDial();
        }
    }
}
