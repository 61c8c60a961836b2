/*
 * Handles the router's reply to an access-point settings change from ConfigWifiActivity. The body
 * is parsed as GetApResponse whatever the status code, and the error field picks the outcome.
 * Error 0 shows the activity's progress view, and 10002 and 10007 each show their own message. Any
 * other code is shown in a formatted failure message, and an unparsable body shows a generic
 * failure.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Handles success and error responses for AP settings changes.
 */
class ApSetCallback implements ResultCallback {

    final ConfigWifiActivity activity;

    ApSetCallback(ConfigWifiActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onResult(int statusCode, Object obj) {
        LogUtil.d("ender", "setAP succeed");
        String json = (String) obj;
        GetApResponse response;
        try {
            response = JSON.parseObject(json, GetApResponse.class);
        } catch (JSONException e) {
            response = null;
        }
        if (response != null) {
            LogUtil.d("ender", "setAP error = " + response.getError());
            if (response.getError() == 0) {
                activity.ssidEdit.getText().toString();
                AppUtils.dismissLoading();
                // On success the loading dialog gives way to the activity's own progress display,
                // and connecting is left as it is.
                activity.showProgress();
            } else if (response.getError() == 10002) {
                // connecting is cleared on every failure branch except 10007.
                activity.connecting = false;
                AppUtils.dismissLoading();
                AppUtils.showToastMessage(activity, false,
                        activity.getString(R.string.ssid_8_31));
            } else if (response.getError() == 10007) {
                // For 10007 the activity logs in again with its device id, and the loading
                // indicator and connecting are left untouched.
                RouterProtocol.loginWithDeviceId(activity);
                AppUtils.showToastMessage(activity, false,
                        activity.getString(R.string.set_fail_re_set));
            } else {
                activity.connecting = false;
                AppUtils.dismissLoading();
                // The config_wifi_failed string is a format pattern that receives the numeric
                // error code.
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
