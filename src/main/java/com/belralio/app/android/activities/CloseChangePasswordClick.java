/*
 * Closes ChangePasswordActivity on click by calling finish, which removes it from its task's back
 * stack.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseChangePasswordClick implements View.OnClickListener {
   final ChangePasswordActivity activity;

   CloseChangePasswordClick(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
