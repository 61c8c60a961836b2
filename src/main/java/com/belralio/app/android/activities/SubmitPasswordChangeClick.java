/*
 * Submits a password change once validatePasswords passes, stopping with a toast when no network
 * is available. While the service is bound, it hides the keyboard, shows the loading view and
 * sends the old and first new password. PasswordChangeCallback handles the reply.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class SubmitPasswordChangeClick implements View.OnClickListener {
   final ChangePasswordActivity activity;

   SubmitPasswordChangeClick(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (activity.validatePasswords()) {
         if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.net_work_failed));
            return;
         }
         // If the service is not bound, the click does nothing and shows no message.
         if (activity.bound) {
            AppUtils.hideKeyboard(activity);
            AppUtils.showLoadingView(activity);
            activity.service.changePassword(activity.oldPasswordEdit.getText().toString(), activity.newPasswordEdit1.getText().toString(), new PasswordChangeCallback(this));
         }
      }
   }
}
