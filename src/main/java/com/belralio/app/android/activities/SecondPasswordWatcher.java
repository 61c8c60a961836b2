/*
 * Shows the first new password clear button only while the field has text, and calls
 * updateConfirmButton after every change. Once the edit is done, it flags the field when the text
 * holds a multi-byte character.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belralio.app.android.R;

class SecondPasswordWatcher implements TextWatcher {
   final ChangePasswordActivity activity;

   SecondPasswordWatcher(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int before, int count) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (s.length() == 0)
         activity.newPassword1Clear.setVisibility(View.INVISIBLE);
      else
         activity.newPassword1Clear.setVisibility(View.VISIBLE);
      activity.updateConfirmButton();
   }

   @Override
   public void afterTextChanged(Editable s) {
      String password = activity.newPasswordEdit1.getText().toString();
      // getBytes uses Android's default UTF-8, so any non-ASCII character makes the byte count
      // exceed the length. For example, "ab中" gives 5 bytes for 3 characters and triggers the
      // error.
      if (password != null && !password.isEmpty() && password.getBytes().length != password.length()) {
         activity.newPasswordEdit1.setError(activity.getResources().getString(R.string.chinese_in_the_password));
      }
   }
}
