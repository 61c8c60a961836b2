/*
 * Countdown timer that ignores ticks. When it expires, it marks ConfigWanActivity idle and, if the
 * handler exists, queues message 13 one second later.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class PollCountdownTimer extends CountDownTimer {

    final ConfigWanActivity activity;

    PollCountdownTimer(ConfigWanActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.idle = true;
        if (activity.messageHandler != null) {
            // Any pending 13 is removed first, so this path never leaves two copies queued.
            activity.messageHandler.removeMessages(13);
            activity.messageHandler.sendEmptyMessageDelayed(13, 1000);
        }
    }
}
