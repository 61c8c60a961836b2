/*
 * Callback for a DHCP query made by AccountFragment. It hides the loading indicator, and on code 0
 * parses the reply with fastjson. It then saves the returned IP through
 * AppPreferences.setSessionToken and shows it in the inner-IP field.
 */
package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetDHCPResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class DhcpResponseListener  implements ResultCallback {
    final AccountFragment owner;
    DhcpResponseListener(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if(code == 0) {
            AppUtils.dismissLoading();
            GetDHCPResponse response = JSON.parseObject((String)data, GetDHCPResponse.class);
            // A null parse result skips both the save and the display, leaving the field as it
            // was.
            if(response != null) {
                String ip = response.getIp();
                AppPreferences.getInstance().setSessionToken(ip);
                // Concatenating with "" turns a null IP into the text "null" rather than throwing.
                this.owner.setInfoText(this.owner.inIpText, "" + ip);
            }
        }
    }
}
