/*
 * Waits out a caller-given period with empty ticks, then calls the activity's onResetSucceeded;
 * ResetDeviceStatusReceiver can reach that call sooner.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class ResetCountdownTimer extends CountDownTimer {
    final ResetActivity owner;

    ResetCountdownTimer(ResetActivity activity, long totalMillis, long interval) {
        super(totalMillis, interval);
        owner = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        owner.onResetSucceeded();
    }
}
