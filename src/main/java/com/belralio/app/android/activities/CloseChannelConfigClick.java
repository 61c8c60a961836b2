/*
 * Closes ConfigChannelActivity on click by calling finish, which removes it from its task's back
 * stack.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseChannelConfigClick implements View.OnClickListener {
   final ConfigChannelActivity activity;

   CloseChannelConfigClick(ConfigChannelActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
