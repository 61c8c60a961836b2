/*
 * Handles the reply to a password change. On success it shows a toast and resets the stored tab,
 * SSID, device id and saved account. It then closes the service's TCP connection if a service is
 * set, disables the push agent, broadcasts finish_main_activity, finishes and opens LoginActivity.
 * On failure the reply is formatted into an error toast.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.application.AppPreferences;

class PasswordChangeCallback implements ResultCallback {
   final SubmitPasswordChangeClick outer;

   PasswordChangeCallback(SubmitPasswordChangeClick outer) {
      this.outer = outer;
   }

   @Override
   public void onResult(int returnCode, Object response) {
      AppUtils.dismissLoading();
      if (returnCode == 0) {
         AppUtils.showToastMessage(outer.activity, false, outer.activity.getResources().getString(R.string.change_psw_succeed));
         AppPreferences.getInstance().selectedTab = 0;
         AppPreferences.getInstance().setSsid("", outer.activity);
         AppPreferences.getInstance().setDeviceId(0, outer.activity);
         AppUtils.saveAccount(outer.activity, null);
         if (outer.activity.service != null) {
            outer.activity.service.closeTcp();
         }
         PushAgent.getInstance(outer.activity).disable();
         outer.activity.localBroadcastManager.sendBroadcast(new Intent("finish_main_activity"));
         outer.activity.finish();
         Intent intent = new Intent(outer.activity, LoginActivity.class);
         // finish only schedules this activity to close, so startActivity still works from its
         // context afterward.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         outer.activity.startActivity(intent);
      } else {
         AppUtils.showToastMessage(outer.activity, false, String.format(outer.activity.getResources().getString(R.string.change_psw_failded), response));
      }
   }
}
