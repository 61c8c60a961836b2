/*
 * Confirm handler for the internet account form. It resets retryCount to 0 and hides the keyboard.
 * It saves only when the entered account or password differs from internetAccount or
 * internetPassword, showing progress first.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class SaveInternetAccountClick implements View.OnClickListener {
   final ConfigInternetActivity activity;

   SaveInternetAccountClick(ConfigInternetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.retryCount = 0;
      AppUtils.hideKeyboard(activity);
      // Both values must match exactly for the no-modification toast. For example, changing only
      // the password still saves.
      if (activity.accountEdit.getText().toString().equals(activity.internetAccount) && activity.passwordEdit.getText().toString().equals(activity.internetPassword)) {
         AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_modification));
      } else {
         activity.showProgress();
         activity.saveAccount(activity.accountEdit.getText().toString(), activity.passwordEdit.getText().toString());
      }
   }
}
