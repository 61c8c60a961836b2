/*
 * Handles the router's access-point query reply for the Wi-Fi settings screen. It closes the
 * loading indicator and parses the JSON with fastjson. It then copies the SSID, password, hidden
 * flag and radio fields into the activity and sets the hide-SSID switch to match. The form is
 * filled only when the transport code and the body's error are both zero.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ApInfoCallback implements ResultCallback {
    final ConfigWifi25GActivity activity;

    ApInfoCallback(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object responseString) {
        AppUtils.dismissLoading();
        if (errorCode == 0) {
            // 成功
            LogUtil.d("apconfig", "getAP succeed");
            GetApResponseHigh response = null;
            // A malformed or non-string reply is swallowed here, which leaves response null so the
            // form stays untouched.
            try {
                response = JSON.parseObject((String) responseString,
                    GetApResponseHigh.class);
            } catch (Exception e) {
            }
            if (response != null && response.getError() == 0) {
                String ssid = response.getSsid();
                activity.originalSsid = ssid;
                activity.ssidInput.setText(ssid);
                if (ssid != null && ssid.length() > 0) {
                    // Selects the whole SSID so that typing replaces it; this is skipped when the
                    // SSID is null or empty.
                    activity.ssidInput.selectAll();
                }
                String password = response.getPasswd();
                activity.originalPassword = password;
                activity.passwordInput.setText(password);
                // The live and saved hidden flags both start from the reply; the live one is what
                // SecurityCheckListener changes when the switch flips.
                activity.hideSsidFlag = response.getHidden();
                activity.savedHideSsidFlag = response.getHidden();
                activity.authMode = response.getChannel(); // 频道
                activity.channel = response.getBw(); // 带宽
                activity.encryptMode = response.getCountry();
                if (activity.hideSsidFlag == 1) {
                    activity.setHideSsid(true);
                } else {
                    activity.setHideSsid(false);
                }
            }
        }
    }
}
