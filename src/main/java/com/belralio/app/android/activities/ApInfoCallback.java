/*
 * Handles the reply to a fetch of the access-point settings for ConfigWifiActivity. On status 0 it
 * parses the JSON as GetApResponse. When the error field is 0, it copies the SSID and password
 * into the activity's fields and its edit boxes.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Populates the SSID and password fields from the AP response.
 */
class ApInfoCallback implements ResultCallback {

    final ConfigWifiActivity activity;

    ApInfoCallback(ConfigWifiActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onResult(int statusCode, Object obj) {
        // Dismissing the loading indicator first clears it on every outcome, including a nonzero
        // status or a parse failure.
        AppUtils.dismissLoading();

        if (statusCode == 0) {
            LogUtil.d("ender", "getAP succeed");
            String json = (String) obj;
            GetApResponse response = null;
            try {
                response = JSON.parseObject(json, GetApResponse.class);
            } catch (Exception e) {
                // ignore
            }
            if (response != null && response.getError() == 0) {
                String ssid = response.getSsid();
                // SaveWifiClickListener compares the edit boxes with activity.ssid and
                // activity.password to detect an unchanged form.
                activity.ssid = ssid;
                activity.ssidEdit.setText(ssid);
                if (ssid != null && ssid.length() > 0) {
                    activity.ssidEdit.selectAll();
                }

                String passwd = response.getPasswd();
                activity.password = passwd;
                activity.passwordEdit.setText(passwd);
            }
        }
    }
}
