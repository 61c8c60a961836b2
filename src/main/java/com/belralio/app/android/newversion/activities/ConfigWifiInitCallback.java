/*
 * Handles the reply that fills the second SSID view. On success it shows the SSID and requests the
 * 5G Wi-Fi timer, whose reply goes to ConfigWifiOnOffInitCallback. A failed status, unparseable
 * JSON or a non-zero error field each turn the second Wi-Fi state off and hide its layout.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigWifiInitCallback implements ResultCallback {
    final NewConfigWifiActivity activity;

    ConfigWifiInitCallback(NewConfigWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();

        // A failed status takes the same path as a bad response below: the second Wi-Fi section is
        // treated as unavailable.
        if (status != 0) {
            activity.setWifi2Enabled(false);
            activity.wifi2Layout.setVisibility(View.GONE);
            return;
        }

        GetApResponseHigh response = null;

        try {
            response = JSON.parseObject((String) data, GetApResponseHigh.class);
        } catch (Exception e) {
        }

        // A null response covers both empty data and a caught parse exception.
        if (response != null && response.getError() == 0) {
            String ssid = response.getSsid();
            activity.ssid2View.setText(ssid);
            // Passing this callback lets the nested callback reach the activity through
            // parentCallback.activity.
            RouterProtocol.getInstance().getWifiTimer5g(activity.service, new ConfigWifiOnOffInitCallback(this));
        } else {
            activity.setWifi2Enabled(false);
            activity.wifi2Layout.setVisibility(View.GONE);
        }
    }
}
