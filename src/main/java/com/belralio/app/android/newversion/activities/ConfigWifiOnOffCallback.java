/*
 * Second step after ConfigWifiApInfoCallback. It parses the Wi-Fi timer reply into the activity's
 * schedule1 field, applies its enable flag to the first switch, and decides whether the second
 * Wi-Fi section stays. That decision uses the channel value ConfigWifiApInfoCallback stored before
 * sending this request.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelState;

class ConfigWifiOnOffCallback implements ResultCallback {
    final ConfigWifiApInfoCallback parentCallback;

    ConfigWifiOnOffCallback(ConfigWifiApInfoCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();

        if (status != 0) {
            return;
        }

        // A parse exception leaves schedule1 unchanged rather than setting it to null.
        try {
            parentCallback.activity.schedule1 = JSON.parseObject((String) data,
                    WiFiOnOffModel.class);
        } catch (Exception e) {
        }

        if (parentCallback.activity.schedule1 != null && parentCallback.activity.schedule1.getError() == 0) {
            // Only the exact string "1" counts as enabled; any other value, such as "0", turns the
            // first switch state off.
            boolean enabled = parentCallback.activity.schedule1.getEnable().equals("1");
            parentCallback.activity.setWifi1Enabled(enabled);
            // The value comes from getWifi5g in the earlier reply; only 1 keeps the second section
            // and syncs it, and any other value hides it.
            if (ChannelState.getInstance().getCurrentChannel() == 1) {
                parentCallback.activity.syncWifiState();
            } else {
                parentCallback.activity.setWifi2Enabled(false);
                parentCallback.activity.wifi2Layout.setVisibility(View.GONE);
            }
        }
    }
}
