/*
 * Takes the router's WAN settings reply, hides the loading view and stores the reported MAC in the
 * activity's apBssid.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Reads the router's WAN settings and keeps the MAC that the wireless settings are sent with.
 */
class WanStatusCallback2 implements ResultCallback {
    final ConfigWireLessActivity activity;

    WanStatusCallback2(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        // The loading view is dismissed on every reply, failed or not, before the code is checked.
        AppUtils.dismissLoading();
        if (code == 0) {
            GetWanResponse response = null;
            try {
                response = JSON.parseObject((String) result, GetWanResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            // A failed request or JSON that cannot be parsed leaves apBssid as it was.
            if (response != null) {
                activity.apBssid = response.getMac();
            }
        }
    }
}
