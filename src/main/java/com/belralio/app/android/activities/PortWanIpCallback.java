/*
 * Handles the WAN info reply for one WAN index. On result code 0 with a parsed response, it shows
 * the WAN IP and then requests port data for the same index.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class PortWanIpCallback implements ResultCallback {
    final ConfigPortActivity activity;
    final int wanIndex;

    PortWanIpCallback(ConfigPortActivity activity, int wanIndexArg) {
        this.activity = activity;
        this.wanIndex = wanIndexArg;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        AppUtils.dismissLoading();
        if (resultCodeArg == 0) {
            String responseContent = (String) resultObject;
            WanInfoResponse response = null;
            try {
                response = JSON.parseObject(responseContent, WanInfoResponse.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (response != null) {
                activity.ipOutText.setText(activity.getString(R.string.ip_out) + ":"
                        + response.getIp());
                // The port request is chained here, so it runs only after a WAN IP is shown; a
                // failed or unparsed reply stops the chain.
                activity.requestPort(wanIndex);
            }
        }
    }
}
