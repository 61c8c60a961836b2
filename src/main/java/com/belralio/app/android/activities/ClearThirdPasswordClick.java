/*
 * Clears the second new password field on click. The empty setText also fires any TextWatcher
 * attached to the field.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearThirdPasswordClick implements View.OnClickListener {
   final ChangePasswordActivity activity;

   ClearThirdPasswordClick(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.newPasswordEdit2.setText("");
   }
}
