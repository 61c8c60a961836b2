/*
 * Handles the router's reply to a set-AP request on the Wi-Fi settings screen. It dismisses the
 * loading indicator and parses the reply into GetApResponseHigh with fastjson, then branches on
 * its error code. Code 0 records in AppPreferences whether the password field was empty and starts
 * the activity's countdown. Codes 10002 and 10007 get their own handling, and any other failure
 * clears verifying and shows a toast.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigWifi25GSetApCallback implements ResultCallback {
    final ConfigWifi25GActivity activity;
    ConfigWifi25GSetApCallback(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.dismissLoading();
        LogUtil.d("ender", "setAP succeed");
        // A nonzero status, a non-String response or an unparsable body leaves res null.
        GetApResponseHigh res = null;
        if (status == 0 && response instanceof String) {
            try {
                // fastjson throws JSONException on malformed text; the catch turns that into the
                // null-reply path below.
                res = JSON.parseObject((String) response,
                        GetApResponseHigh.class);
            } catch (JSONException e) {
                res = null;
            }
        }
        if (res != null) {
            LogUtil.d("ender", "setAP error = " + res.getError());
            if (res.getError() == 0) {
                String readyName = activity.ssidInput.getText().toString();
                // An empty password field sets the remind-pending flag to true; any password sets
                // it to false.
                if (activity.passwordInput.length() == 0) {
                    AppPreferences.getInstance().setAppRemindPending(true);
                } else {
                    AppPreferences.getInstance().setAppRemindPending(false);
                }
                activity.startCountdown();
            } else {
                if (res.getError() == 10002) {// 密碼过长
                    activity.verifying = false;
                    AppUtils.dismissLoading();
                    AppUtils.showToastMessage(activity, false,
                            activity.getString(R.string.password_too_long));
                } else if (res.getError() == 10007) {
                    // For 10007 a device-id login is started through RouterProtocol and the user
                    // is told to set again. Unlike the other failure branches, this one leaves
                    // verifying unchanged and does not dismiss loading again.
                    RouterProtocol.loginWithDeviceId(activity);
                    AppUtils.showToastMessage(activity, false,
                            activity.getString(R.string.set_fail_re_set));
                } else {
                    activity.verifying = false;
                    AppUtils.dismissLoading();
                    // The numeric error code fills the format specifier of the config_wifi_failed
                    // string.
                    AppUtils.showToastMessage(activity, false, String.format(
                            activity.getResources().getString(
                                    R.string.config_wifi_failed),
                            res.getError()));
                }
            }
        } else {
            // Reached for a non-zero status, a non-String response or a parse failure; the return
            // ends the callback here.
            activity.verifying = false;
            AppUtils.dismissLoading();
            AppUtils.showToastMessage(activity, false, activity
                    .getResources().getString(R.string.failed_to_set));
            return;
        }

    }


}
