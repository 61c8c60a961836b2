package com.belralio.app.android.activities;

import android.os.CountDownTimer;

/**
 * Bounds the launcher's wait for the login: when it runs out, the main screen opens anyway and
 * shows the router as it can.
 */
class LaunchCountdownTimer extends CountDownTimer {
    final LauncherActivity activity;

    LaunchCountdownTimer(LauncherActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!activity.isFinishing()) {
            activity.openMain();
        }
    }
}
