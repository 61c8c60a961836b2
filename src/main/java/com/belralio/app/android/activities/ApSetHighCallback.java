/*
 * Handles the router's reply to an access-point settings change from ConfigWifi2Activity. The
 * loading indicator is dismissed up front, and the body is parsed as GetApResponseHigh regardless
 * of status. Error 0 shows the restart progress and records a pending reminder flag, and 10002 and
 * 10007 show their own messages. Other codes and an unparsable body show failure toasts.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ApSetHighCallback implements ResultCallback {

    final ConfigWifi2Activity activity;

    ApSetHighCallback(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void onResult(int statusCode, Object obj) {
        AppUtils.dismissLoading();
        String json = (String) obj;
        GetApResponseHigh response;
        try {
            response = JSON.parseObject(json, GetApResponseHigh.class);
        } catch (JSONException e) {
            response = null;
        }
        if (response != null) {
            if (response.getError() == 0) {
                activity.showRestartProgress();
                // The reminder flag is set only when the password field is empty, for example an
                // open network, and any typed password clears it.
                if (activity.passwordEdit.length() == 0) {
                    AppPreferences.getInstance().setWifiRemindPending(true);
                } else {
                    AppPreferences.getInstance().setWifiRemindPending(false);
                }
            } else if (response.getError() == 10002) {
                activity.connecting = false;
                AppUtils.dismissLoading();
                AppUtils.showToastMessage(activity, false,
                        activity.getString(R.string.ssid_8_31));
            } else if (response.getError() == 10007) {
                // For 10007 the activity logs in again with its device id, and connecting is left
                // unchanged.
                RouterProtocol.loginWithDeviceId(activity);
                AppUtils.showToastMessage(activity, false,
                        activity.getString(R.string.set_fail_re_set));
            } else {
                activity.connecting = false;
                AppUtils.dismissLoading();
                // The numeric error code fills the format pattern in config_wifi_failed.
                AppUtils.showToastMessage(activity, false,
                        String.format(
                                activity.getResources().getString(R.string.config_wifi_failed),
                                response.getError()));
            }
        } else {
            activity.connecting = false;
            AppUtils.dismissLoading();
            AppUtils.showToastMessage(activity, false,
                    activity.getResources().getString(R.string.failed_to_set));
        }
    }
}
