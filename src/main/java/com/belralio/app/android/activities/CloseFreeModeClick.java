/*
 * Closes ConfigFreeModeActivity on click by calling finish, which removes it from its task's back
 * stack.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseFreeModeClick implements View.OnClickListener {
   final ConfigFreeModeActivity activity;

   CloseFreeModeClick(ConfigFreeModeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
