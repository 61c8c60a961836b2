/*
 * Clears the first new password field on click. The empty setText also fires any TextWatcher
 * attached to the field.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearSecondPasswordClick implements View.OnClickListener {
   final ChangePasswordActivity activity;

   ClearSecondPasswordClick(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.newPasswordEdit1.setText("");
   }
}
