package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * Shows the WAN state of the access point the router is joined to on its row. When a connect
 * attempt is waiting and the link is up, the attempt ends; outside the settings the user goes
 * on to the main screen or the login.
 */
class WirelessConnectCallback implements ResultCallback {
    final ConfigWireLessActivity activity;

    WirelessConnectCallback(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        WanInfoResponse response = null;
        if (code == 0) {
            try {
                response = JSON.parseObject((String) result, WanInfoResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
        }
        String status;
        if (response != null && response.getConnected() == 1) {
            status = activity.getString(R.string.isconnected);
        } else if (response != null && response.getReason() == 22) {
            status = activity.getString(R.string.wireless_ok_net_error);
        } else {
            status = activity.getString(R.string.failed_to_connect);
        }
        activity.routerAdapter.setConnectStatus(activity.parsedSsid, status);
        activity.routerAdapter.notifyDataSetChanged();
        if (response != null && response.getConnected() == 1 && activity.wanCheckDialog != null
                && activity.wanCheckDialog.isShowing()) {
            activity.handleConnectResult(true);
            if (!activity.fromSettings) {
                activity.keepConnection = true;
                if (activity.alreadyLoggedIn) {
                    activity.jumpToMain();
                } else {
                    activity.goToLogin();
                }
            }
        }
    }
}
