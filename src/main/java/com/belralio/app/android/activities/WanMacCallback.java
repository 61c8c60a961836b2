/*
 * Handles a GetWanResponse reply for ConfigWanActivity. It dismisses the loading indicator and
 * stores the reply's MAC in cloneMac. When the activity was opened from settings and the mode is
 * 4, it parses the raw text again as an org.json JSONObject for handleSsidResult. A fastjson parse
 * error leaves the response null and skips every step after dismissing.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONObject;

class WanMacCallback implements ResultCallback {
    final ConfigWanActivity activity;

    WanMacCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result) {
        AppUtils.dismissLoading();
        if (taskId == 0) {
            GetWanResponse response = null;
            try {
                response = JSON.parseObject((String) result,
                        GetWanResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (response != null) {
                // cloneMac is set from every parsed reply. It is the value that
                // ApItemClickListener and PasswordConfirmDialogListener pass to connectWifi.
                activity.cloneMac = response.getMac();
                if (activity.fromSetting) {
                    // Mode 4 is the mode ModeFourClickListener selects together with the wireless
                    // tab.
                    if (response.getMode() == 4) {
                        try {
                            JSONObject jsonObject = new JSONObject(
                                    (String) result);
                            activity.handleSsidResult(jsonObject);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }
}
