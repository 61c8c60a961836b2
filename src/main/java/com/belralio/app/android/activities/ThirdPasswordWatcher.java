/*
 * Watches the second new password field. Each change calls updateConfirmButton, and after the edit
 * the field is flagged when its text holds a multi-byte character. Unlike the other two password
 * watchers, it does not toggle a clear button.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.R;

class ThirdPasswordWatcher implements TextWatcher {
   final ChangePasswordActivity activity;

   ThirdPasswordWatcher(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int before, int count) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      activity.updateConfirmButton();
   }

   @Override
   public void afterTextChanged(Editable s) {
      String password = activity.newPasswordEdit2.getText().toString();
      // Under the default UTF-8, "ab中" gives 5 bytes for 3 characters, so the error is set.
      if (password != null && !password.isEmpty() && password.getBytes().length != password.length()) {
         activity.newPasswordEdit2.setError(activity.getResources().getString(R.string.chinese_in_the_password));
      }
   }
}
