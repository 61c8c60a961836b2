/*
 * When MainService is bound, stores it on ConfigInternetActivity and then calls
 * queryInternetStatus, so the query starts only after the service field is set.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class InternetServiceListener implements BaseServiceActivity.ServiceReadyListener {
   final ConfigInternetActivity activity;

   InternetServiceListener(ConfigInternetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onServiceBound(MainService mainService) {
      activity.service = mainService;
      activity.queryInternetStatus();
   }
}
