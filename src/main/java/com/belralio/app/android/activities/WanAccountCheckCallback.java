/*
 * Dismisses the progress, then calls reconnectInternet only when the return code is 0 and the
 * parsed reply's error field is 0. Every other outcome ends with nothing more than the progress
 * dismissed.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;

class WanAccountCheckCallback implements ResultCallback {
   final ConfigInternetActivity activity;

   WanAccountCheckCallback(ConfigInternetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(int returnCode, Object response) {
      activity.dismissProgress();
      if (returnCode == 0) {
         WanAccountResponse accountInfo = JSON.parseObject((String) response, WanAccountResponse.class);
         if (accountInfo.getError() == 0) {//success
            activity.reconnectInternet();
         }
      }
   }
}
