/*
 * Closes ConfigInternetActivity on click by calling finish, which removes it from its task's back
 * stack.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseInternetClick implements View.OnClickListener {
   final ConfigInternetActivity activity;

   CloseInternetClick(ConfigInternetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
