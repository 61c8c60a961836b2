/*
 * Closes AddHideWireLessActivity on click by calling finish, which removes it from its task's back
 * stack.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseAddHideClick implements View.OnClickListener {
   final AddHideWireLessActivity activity;

   CloseAddHideClick(AddHideWireLessActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
