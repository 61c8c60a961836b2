/*
 * Handles the reply to a fetch of the access-point settings for ConfigWifi2Activity. A nonzero
 * status, an unparsable body or a nonzero error field leaves the screen unchanged. Otherwise the
 * SSID, password, hidden flag, channel and two radio settings are copied into the activity, and
 * the original* fields keep the fetched values.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Fills SSID, password, hidden flag, channel, bandwidth and country
 * from the AP response.
 */
class ApInfoHighCallback implements ResultCallback {

    final ConfigWifi2Activity activity;

    ApInfoHighCallback(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void onResult(int statusCode, Object obj) {
        AppUtils.dismissLoading();

        if (statusCode != 0) {
            return;
        }

        String json = (String) obj;
        GetApResponseHigh response = null;
        try {
            response = JSON.parseObject(json, GetApResponseHigh.class);
        } catch (Exception e) {
            // ignore
        }
        if (response != null && response.getError() == 0) {
            String ssid = response.getSsid();
            activity.originalSsid = ssid;
            activity.ssidEdit.setText(ssid);
            if (ssid != null && ssid.length() > 0) {
                activity.ssidEdit.selectAll();
            }

            String passwd = response.getPasswd();
            activity.originalPassword = passwd;
            activity.passwordEdit.setText(passwd);

            activity.hideFlag = response.getHidden();
            // originalHideFlag stays at the fetched value, while hideFlag later follows the
            // switch, which HiddenSwitchListener sets to 1 or 2.
            activity.originalHideFlag = response.getHidden();

            activity.channel = response.getChannel();
            activity.wirelessMode = response.getBw();
            activity.bandwidth = response.getCountry();

            // A hidden value of 1 turns the switch on; any other value, 2 included, turns it off.
            if (activity.hideFlag == 1) {
                activity.setHideSsid(true);
            } else {
                activity.setHideSsid(false);
            }
        }
    }
}
