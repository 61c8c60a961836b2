/*
 * Runs once MainService is bound. It stores the service on the activity, then calls bindViews and
 * then submitChannel, so both run with the service field already set.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ChannelServiceListener implements BaseServiceActivity.ServiceReadyListener {
   final ConfigChannelActivity activity;

   ChannelServiceListener(ConfigChannelActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onServiceBound(MainService mainService) {
      activity.service = mainService;
      activity.bindViews();
      activity.submitChannel();
   }
}
