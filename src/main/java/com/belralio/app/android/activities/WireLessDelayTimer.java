/*
 * Delay timer for ConfigWireLessActivity that ignores ticks. On finish it sets canRetry and posts
 * message 11 to the activity's handler one second later.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class WireLessDelayTimer extends CountDownTimer {

    final ConfigWireLessActivity activity;

    WireLessDelayTimer(ConfigWireLessActivity owner,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = owner;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        activity.canRetry = true;
        if (activity.handler != null) {
            // Removing any queued message 11 first keeps at most one pending.
            activity.handler.removeMessages(11);
            activity.handler.sendEmptyMessageDelayed(11,
                    1000L);
        }
    }
}
