/*
 * Handles the current-channel reply for NetworkOptLowActivity. A parsed reply clears
 * channelScanning. Error 0 stores the channel and calls requestApList, while error 10008 stops the
 * animation and shows the Wi-Fi disabled dialog.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetChannelResponse;
import com.belralio.app.android.services.ResultCallback;

class ChannelResponseLowCallback implements ResultCallback {
  final NetworkOptLowActivity activity;

  ChannelResponseLowCallback(NetworkOptLowActivity activity) {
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
      activity.channelScanning = false;
      if (response.getError() == 0) {
        activity.currentChannel = response.getChannel();
        LogUtil.d("ender", "cur channel=" + activity.currentChannel);
        activity.requestApList();
      } else if (response.getError() == 10008) {
        activity.stopScanAnimation();
        activity.showWifiDisabledDialog();
      }
    } else {
      // Parse failures keep retrying through message 5 every 1000 ms, with no cap in this class.
      activity.handler.removeMessages(5);
      activity.handler.sendEmptyMessageDelayed(5, 1000);
    }
  }
}
