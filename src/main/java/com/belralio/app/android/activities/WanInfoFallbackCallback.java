/*
 * Handles a WAN-info reply for ConfigWireLessActivity after dismissing the loading indicator. On
 * status 0 it parses the body as GetWanResponse and saves its MAC in apBssid. When fromSettings is
 * true and the mode is 4, it hands an org.json copy of the same body to onApFound.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONObject;

class WanInfoFallbackCallback implements ResultCallback {

    final ConfigWireLessActivity activity;

    WanInfoFallbackCallback(ConfigWireLessActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onResult(int statusCode, Object obj) {
        AppUtils.dismissLoading();
        if (statusCode == 0) {
            String json = (String) obj;
            GetWanResponse response = null;
            try {
                response = JSON.parseObject(json, GetWanResponse.class);
            } catch (JSONException e) {
            }
            // A parse failure leaves apBssid at its previous value instead of clearing it.
            if (response != null) {
                activity.apBssid = response.getMac();
                if (activity.fromSettings && response.getMode() == 4) {
                    try {
                        JSONObject object = new JSONObject(json);
                        activity.onApFound(object);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
