/*
 * Last step of the chain started by ConfigWifiInitCallback: it parses the 5G timer reply into the
 * activity's schedule2 field and sets the second switch from its enable flag, or turns it off when
 * the request fails.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigWifiOnOffInitCallback implements ResultCallback {
    final ConfigWifiInitCallback parentCallback;

    ConfigWifiOnOffInitCallback(ConfigWifiInitCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();

        if (status == 0) {
            parentCallback.activity.schedule2 = JSON.parseObject((String) data,
                    WiFiOnOffModel.class);

            // A reply with a non-zero error field leaves the second switch as it was; only a
            // failed status forces it off.
            if (parentCallback.activity.schedule2 != null && parentCallback.activity.schedule2.getError() == 0) {
                // Only the exact string "1" enables the second switch.
                boolean enabled = parentCallback.activity.schedule2.getEnable().equals("1");
                parentCallback.activity.setWifi2Enabled(enabled);
            }
        } else {
            parentCallback.activity.setWifi2Enabled(false);
        }
    }
}
