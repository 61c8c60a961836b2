/*
 * Handles the first access point query for WiFi sharing. A single-band router gets its name and
 * password shown straight away. A router with the 5G flag set triggers a second query, and
 * ApShareDualBandCallback finishes the text from that reply. A status other than 0, an unparsed
 * reply or a non-zero error code leaves the screen unchanged.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;

class ApShareResponseCallback implements ResultCallback {
    final AccountSetActivity activity;

    ApShareResponseCallback(AccountSetActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(int respStatus, Object data) {
        GetApResponse getAp;
        if (respStatus == 0){
            getAp = JSON.parseObject((String) data, GetApResponse.class);
            if (getAp != null
                    && getAp.getError() == 0) {
                // A value of 1 selects the two-step path; any other value, including 0, is treated
                // as single band.
                if (getAp.getWifi5g() == 1) {
                    // 路由器支持双频
                    String ssid2G = getAp.getSsid();
                    String pwd2G = getAp.getPasswd();
                    // The 2.4G values are passed into the nested callback so they can be joined
                    // with the 5G reply when it arrives.
                    RouterProtocol.getInstance().getWifiAp5g(
                            AppPreferences.getInstance().getDeviceId(
                                    activity), activity.service,
                            new ApShareDualBandCallback(this,
                                    ssid2G, pwd2G));

                } else {
                    String ssid = getAp.getSsid();
                    String pwd = getAp.getPasswd();
                    String txt = activity.wifiShareText + "\n"
                            + activity.getString(R.string.wifi_share_account) + ssid + "\n"
                            + activity.getString(R.string.wifi_share_password) + pwd;
                    activity.showShareWifiDialog(txt, ssid, pwd);
                }
            }
        }
    }

}
