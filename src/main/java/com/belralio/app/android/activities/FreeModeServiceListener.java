/*
 * Once MainService is bound, stores it on ConfigFreeModeActivity before calling bindViews, so the
 * service field is set by the time the views are bound.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class FreeModeServiceListener implements BaseServiceActivity.ServiceReadyListener {
   final ConfigFreeModeActivity activity;

   FreeModeServiceListener(ConfigFreeModeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onServiceBound(MainService mainService) {
      activity.service = mainService;
      activity.bindViews();
   }
}
