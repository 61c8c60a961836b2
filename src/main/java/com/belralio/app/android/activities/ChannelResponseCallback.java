/*
 * Handles the current-channel reply for NetworkOptActivity. A parsed reply ends channel scanning.
 * With error 0 the channel is stored and fetchApList moves on to the AP list. With error 10008 the
 * scan animation stops and the Wi-Fi closed dialog appears.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetChannelResponse;
import com.belralio.app.android.services.ResultCallback;

class ChannelResponseCallback implements ResultCallback {
    final NetworkOptActivity activity;

    ChannelResponseCallback(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int cmdId, Object result) {
        LogUtil.d("ender", "getChannel data = " + result);
        GetChannelResponse response = null;
        try {
            response = JSON.parseObject((String) result,
                    GetChannelResponse.class);
        } catch (JSONException e) {
        }
        if (response != null) {
            // The scanning flag is cleared for every parsed reply, whatever its error code.
            activity.channelScanning = false;
            if (response.getError() == 0) {
                activity.currentChannel = response.getChannel();
                LogUtil.d("ender", "cur channel=" + activity.currentChannel);
                activity.fetchApList();
            } else if (response.getError() == 10008) {
                activity.stopScanAnimation();
                activity.showWifiClosedDialog();
            }
        } else {
            // Unparseable replies retry through handler message 5 after 1000 ms, with no retry
            // limit in this class.
            activity.handler.removeMessages(5);
            activity.handler.sendEmptyMessageDelayed(5, 1000);
        }
    }
}
