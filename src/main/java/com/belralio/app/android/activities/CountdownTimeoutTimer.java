/*
 * Timeout timer for ConfigWanActivity that ignores ticks. When it expires it reports a failed
 * wireless check through onWirelessCheckResult(false).
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class CountdownTimeoutTimer extends CountDownTimer {

    final ConfigWanActivity activity;

    CountdownTimeoutTimer(ConfigWanActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.onWirelessCheckResult(false);
    }

}
