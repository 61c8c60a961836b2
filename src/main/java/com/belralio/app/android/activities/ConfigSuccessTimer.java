/*
 * Countdown that does nothing on each tick. When the full duration runs out, it shows the
 * configuration-succeeded toast and finishes ConfigChannelActivity.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class ConfigSuccessTimer extends CountDownTimer {
   final ConfigChannelActivity activity;

   ConfigSuccessTimer(ConfigChannelActivity activity, long millisInFuture, long countDownInterval) {
      // The superclass stores the total time and the tick interval, both in milliseconds.
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   @Override
   public void onTick(long millisUntilFinished) {

   }

   @Override
   public void onFinish() {
      AppUtils.showToastMessage(activity, false, activity.getResources().getString(R.string.config_wifi_succeed));
      activity.finish();
   }
}
