/*
 * Handles the reply to the DHCP settings fetch. On result code 0 it parses the JSON into a
 * GetDHCPResponse, stores four of its fields on the activity and copies them into the four edit
 * boxes.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetDHCPResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigIpFetchCallback implements ResultCallback {
    final ConfigIpActivity activity;

    ConfigIpFetchCallback(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        // The loading dialog is dismissed first, so it closes even for a non-zero code or a null
        // response.
        AppUtils.dismissLoading();
        if (resultCodeArg == 0) {
            String responseContent = (String) resultObject;
            GetDHCPResponse response = JSON.parseObject(responseContent,
                    GetDHCPResponse.class);
            if (response != null) {
                // These saved values are the baseline that ConfigIpSaveClickListener compares
                // against. The response's ip goes to savedGateway, start to savedDns, end to
                // savedStartIp and mask to savedEndIp.
                activity.savedGateway = response.getIp();
                activity.savedDns = response.getStart();
                activity.savedStartIp = response.getEnd();
                activity.savedEndIp = response.getMask();

                activity.ipEdit.setText(activity.savedGateway);
                activity.startIpEdit.setText(activity.savedDns);
                activity.endIpEdit.setText(activity.savedStartIp);
                activity.netmaskEdit.setText(activity.savedEndIp);
            }
        }
    }
}
