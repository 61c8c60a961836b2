/*
 * Handles the router's reply to an account activation request. It dismisses the activity's
 * progress first, then on return code 0 parses the JSON reply and calls retryConnection when its
 * error field is 0. Otherwise it shows a toast with either the router's error code or a
 * no-response message.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.ActiveAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ActiveAccountCallback implements ResultCallback {
   final ConfigInternetActivity activity;

   ActiveAccountCallback(ConfigInternetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(int returnCode, Object response) {
      activity.dismissProgress();
      if (returnCode == 0) {
         ActiveAccountResponse accountInfo = JSON.parseObject((String) response, ActiveAccountResponse.class);
         if (accountInfo.getError() == 0) {//success
            activity.retryConnection();
         } else {
            // The router's error number is substituted into the router_error format string.
            AppUtils.showToastMessage(activity, false, String.format(activity.getResources().getString(R.string.router_error), accountInfo.getError()));
         }
      } else {
         AppUtils.showToastMessage(activity, false, activity.getResources().getString(R.string.router_not_responsed));
      }

   }
}
