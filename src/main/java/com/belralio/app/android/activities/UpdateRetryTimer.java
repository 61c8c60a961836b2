/*
 * A countdown for UpdateActivity that waits out its delay, then calls startUpgradeFor. The
 * retryStep and retryLimit passed are fixed at construction.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class UpdateRetryTimer extends CountDownTimer {

    final UpdateActivity activity;
    /**
     * The values are stored unchanged for the call made on finish.
     */
    final int retryStep;
    final int retryLimit;

    UpdateRetryTimer(UpdateActivity activity, long millisInFuture,
            long countDownInterval, int retryStep, int retryLimit) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.retryStep = retryStep;
        this.retryLimit = retryLimit;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {
        activity.startUpgradeFor(retryStep, retryLimit);
    }

}
