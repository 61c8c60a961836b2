/*
 * Result callback for the channel change sent by ApplyChannelClick. On return code 0 it starts the
 * search animation on that click's activity, and it ignores failures.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class ApplyChannelCallback implements ResultCallback {
   final ApplyChannelClick outer;

   ApplyChannelCallback(ApplyChannelClick outer) {
      this.outer = outer;
   }

   @Override
   public void onResult(int returnCode, Object response) {
      if (returnCode == 0) {
         outer.activity.startSearchAnimation();
      }
   }
}
