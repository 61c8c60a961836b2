/*
 * Interprets the router's dial status reply for ConfigInternetActivity after dismissing its
 * progress. With return code 0 and error 0 it branches on status: 0 shows success and finishes the
 * activity, 1 reports that dialing failed, and 2 checks p_error. Any other return code, error or
 * status leaves the screen unchanged.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.ActiveAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class DialStatusCallback implements ResultCallback {
   final ConfigInternetActivity activity;

   DialStatusCallback(ConfigInternetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(int returnCode, Object response) {
      activity.dismissProgress();
      if (returnCode == 0) {
         ActiveAccountResponse accountInfo = JSON.parseObject((String) response, ActiveAccountResponse.class);
         if (accountInfo.getError() == 0) {//success
            int status = accountInfo.getStatus();
            switch (status) {
               case 0://Succeeded
                  AppUtils.showToastMessage(activity, false, activity.getResources().getString(R.string.succeed_to_dial));
                  activity.dismissProgress();
                  activity.finish();
                  break;
               case 1://Unable to dial-up
                  AppUtils.showToastMessage(activity, false, activity.getResources().getString(R.string.unable_to_dial));
                  activity.dismissProgress();
                  break;
               case 2:
                  int p_error = accountInfo.getP_error();
                  // When p_error is 19, it shows the invalid-account toast and removes pending
                  // messages with what 1 from retryHandler. When p_error is 0, it calls
                  // scheduleRetry. Other values do nothing.
                  if (p_error == 19) {
                     activity.dismissProgress();
                     activity.retryHandler.removeMessages(1);
                     AppUtils.showToastMessage(activity, false, activity.getString(R.string.account_invalid));
                  } else if (p_error == 0) {
                     activity.scheduleRetry();
                  }
                  break;
            }
         }
      }

   }
}
