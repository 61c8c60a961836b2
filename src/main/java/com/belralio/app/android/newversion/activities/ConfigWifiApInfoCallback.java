/*
 * Handles the reply to the request behind the primary SSID view. It parses the JSON string into
 * GetApResponseHigh, stores the channel, country and bandwidth in shared singletons, shows the
 * SSID, and then chains a Wi-Fi timer request whose reply goes to ConfigWifiOnOffCallback. That
 * next callback reads the channel stored here, so setCurrentChannel must run before the timer
 * request is sent.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelState;
import com.belralio.app.android.utils.ChannelUtils;

class ConfigWifiApInfoCallback implements ResultCallback {
    final NewConfigWifiActivity activity;

    ConfigWifiApInfoCallback(NewConfigWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();

        // A non-zero status leaves the view and the stored channel untouched; only the loading
        // indicator is closed.
        if (status != 0) {
            return;
        }

        GetApResponseHigh response = null;

        // Parse exceptions are swallowed so bad data falls through to the null branch below.
        try {
            response = JSON.parseObject((String) data, GetApResponseHigh.class);
        } catch (Exception e) {
        }

        // Unparseable data resets the shared current channel to 0 and stops without sending a
        // timer request.
        if (response == null) {
            ChannelState.getInstance().setCurrentChannel(0);
            return;
        }

        if (response.getError() == 0) {
            String ssid = response.getSsid();
            ChannelState.getInstance().setCurrentChannel(response.getWifi5g());
            ChannelUtils.getInstance().setCountry(response.getCountry());
            ChannelUtils.getInstance().setBandwidth(response.getBw());
            activity.ssidView.setText(ssid);
            // Passing this callback lets the nested callback reach the activity through
            // parentCallback.activity.
            RouterProtocol.getInstance().getWifiTimer(activity.service, new ConfigWifiOnOffCallback(this));
        }

    }
}
