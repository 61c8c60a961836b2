/*
 * Timeout for ConfigWireLessActivity that ignores ticks. When it runs out, it reports a failed
 * connection through handleConnectResult(false), the same result WanConnectedCallback gives for a
 * negative reply.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class WireLessTimeoutTimer extends CountDownTimer {

    final ConfigWireLessActivity activity;

    WireLessTimeoutTimer(ConfigWireLessActivity owner,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // nothing
    }

    @Override
    public void onFinish() {
        activity.handleConnectResult(false);
    }
}
