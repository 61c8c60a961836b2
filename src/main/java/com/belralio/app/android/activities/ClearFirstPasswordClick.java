/*
 * Clears the old password field on click. The empty setText also fires any TextWatcher attached to
 * the field.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearFirstPasswordClick implements View.OnClickListener {
   final ChangePasswordActivity activity;

   ClearFirstPasswordClick(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.oldPasswordEdit.setText("");
   }
}
