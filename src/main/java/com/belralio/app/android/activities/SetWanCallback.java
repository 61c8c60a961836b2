/*
 * Handles the reply to sending the wireless WAN settings to the router, with three outcomes. Error
 * 10007 logs in again with the device id and reports failure. Any other error except 0 or -1
 * reports failure. Every remaining case starts polling the connection afresh.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Reply to the wireless WAN settings: once the router took them (error 0 or -1) the WAN state is
 * polled; 10007 logs in to the router again and asks to set again.
 */
class SetWanCallback implements ResultCallback {
    final ConfigWireLessActivity activity;

    SetWanCallback(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        GetWanResponse response = null;
        if (code == 0) {
            // An unreadable body leaves response null, which then takes the polling branch, the
            // same as a failed request.
            try {
                response = JSON.parseObject((String) result, GetWanResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
        }
        if (code == 0 && response != null && response.getError() == 10007) {
            RouterProtocol.loginWithDeviceId(activity);
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.set_fail_re_set));
            activity.handleConnectResult(false);
        } else if (code == 0 && response != null && response.getError() != 0 && response.getError() != -1) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.failed_to_set));
            activity.handleConnectResult(false);
        } else {
            // Both counters are zeroed before retryConnect, so the polling begins from its first
            // attempt.
            activity.retryCount = 0;
            activity.pendingAttempts = 0;
            activity.retryConnect();
        }
    }
}
