/*
 * Waits out a caller-given period with empty ticks, then shows the activity's confirm button and
 * reports the reboot as succeeded through onRebootSucceeded.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;
import android.view.View;

class RebootCountdownTimer extends CountDownTimer {
    final RebootActivity owner;

    RebootCountdownTimer(RebootActivity activity, long totalMillis, long interval) {
        super(totalMillis, interval);
        owner = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        owner.confirmButton.setVisibility(View.VISIBLE);
        owner.onRebootSucceeded();
    }
}
