/*
 * Builds the WiFi share text for a dual-band router once the 5G access point query returns. It
 * joins the 2.4G name and password captured by the first query with the 5G values parsed from this
 * reply, then opens the share dialog through the owning activity. Nothing is shown when the status
 * is non-zero or the reply reports an error.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.services.ResultCallback;

class ApShareDualBandCallback implements ResultCallback {
    final ApShareResponseCallback parent;

    /**
     * 2.4G network name and password handed over from the first reply, because this reply carries
     * only the 5G values.
     */
    final String ssid, passwd;

    ApShareDualBandCallback(ApShareResponseCallback parent, String ssid, String passwd) {
        this.parent = parent;
        this.ssid = ssid;
        this.passwd = passwd;
    }

    @Override
    public void onResult(int status, Object data) {
        GetApResponse getAp;
        if(status == 0) {
            getAp = JSON.parseObject((String) data, GetApResponse.class);
            if (getAp != null && getAp.getError() == 0) {
                String ssid2G = this.ssid;
                String pwd2G = this.passwd;

                // 路由器支持双频
                String txt = parent.activity.wifiShareText + "\n"
                        + parent.activity.getString(R.string.wifi_share_account) + ssid2G + "\n"
                        + parent.activity.getString(R.string.wifi_share_password) + pwd2G + "\n"
                        + parent.activity.getString(R.string.wifi_share_account5g) + getAp.getSsid() + "\n"
                        + parent.activity.getString(R.string.wifi_share_password5g) + getAp.getPasswd();
                parent.activity.showShareWifiDialog(txt, ssid2G, pwd2G);
            }
        }
    }
}
