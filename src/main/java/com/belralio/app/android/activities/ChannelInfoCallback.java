/*
 * Parses the router's access point settings into the activity's apResponse, then fills
 * selectedChannels and highlights the router's current channel in the adapter. A parse failure
 * leaves apResponse null, and the list is filled only if channelAdapter already exists.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelState;
import com.belralio.app.android.utils.ChannelUtils;

class ChannelInfoCallback implements ResultCallback {
   final ConfigChannelActivity activity;

   ChannelInfoCallback(ConfigChannelActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(int returnCode, Object response) {
      AppUtils.dismissLoading();
      if (returnCode == 0) {
         try {
            // Any parse exception is treated as no reply, so the callback does not crash.
            activity.apResponse = JSON.parseObject((String) response, GetApResponseHigh.class);
         } catch (Exception ex) {
            activity.apResponse = null;
         }
         if (activity.apResponse != null) {
            if (activity.channelAdapter != null) {
               // The country and the getWifi5g value are stored in the shared singletons before
               // the channel array is requested.
               ChannelUtils.getInstance().setCountry(activity.apResponse.getCountry());
               ChannelState.getInstance().setCurrentChannel(activity.apResponse.getWifi5g());
               int[] channels = ChannelUtils.getInstance().getChannels(false);
               // A 0 entry goes first, so each channel sits one position later than in the array.
               // For example, channels {1,6,11} on an empty list give [0,1,6,11], and channel 6
               // maps to adapter position 2.
               activity.selectedChannels.add(0);
               org.d.a.a.f.b("channel_debug", "channel__________>" + channels.toString());
               for (int i = 0; i < channels.length; i++) {
                  activity.selectedChannels.add(channels[i]);
               }
               // indexOf gives -1 when the router's channel is absent, so no row is highlighted,
               // yet selectedChannel is still set to that channel.
               int index = activity.selectedChannels.indexOf(activity.apResponse.getChannel());
               if (index >= 0 && index < activity.selectedChannels.size()) {
                  activity.channelAdapter.setSelectedPosition(index);
               }
               activity.selectedChannel = activity.apResponse.getChannel();
               activity.channelAdapter.notifyDataSetChanged();

            }
         }
      }
   }
}
