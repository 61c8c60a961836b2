/*
 * Click handler that sends the selected channel to the router. Every other access point setting is
 * reused from the values last read into apResponse, and ApplyChannelCallback receives the result.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;

class ApplyChannelClick implements View.OnClickListener {
   final ConfigChannelActivity activity;

   ApplyChannelClick(ConfigChannelActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      int deviceId = AppPreferences.getInstance().getDeviceId(activity);
      // Nothing is sent until a device id above 0 is stored, the access point settings have loaded
      // and a channel has been picked (-1 means none picked).
      if (deviceId > 0 && activity.apResponse != null && activity.selectedChannel != -1) {
         RouterProtocol.getInstance().setWifiApFull(deviceId, activity.service, activity.apResponse.getSsid(), activity.apResponse.getPasswd(), activity.apResponse.getHidden(), activity.selectedChannel, activity.apResponse.getBw(), activity.apResponse.getCountry(), new ApplyChannelCallback(this));
      }
   }
}
