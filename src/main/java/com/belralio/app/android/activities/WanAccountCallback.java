/*
 * Fills the internet account form from the router's WAN account reply. It stores the account and
 * password both as the activity's baseline values and in the edit fields. The return code is not
 * checked, so any reply that parses to an object is applied.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanAccountCallback implements ResultCallback {
   final ConfigInternetActivity activity;

   WanAccountCallback(ConfigInternetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(int returnCode, Object response) {
      AppUtils.dismissLoading();
      WanAccountResponse accountInfo = JSON.parseObject((String) response, WanAccountResponse.class);
      if (accountInfo != null) {
         String account = accountInfo.getAccount();
         String password = accountInfo.getPasswd();
         // The baseline is set to exactly what is shown, so SaveInternetAccountClick's
         // no-modification check compares against the displayed values.
         activity.internetAccount = account;
         activity.internetPassword = password;
         activity.accountEdit.setText(account);
         activity.passwordEdit.setText(password);
      }
   }
}
