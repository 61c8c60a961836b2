/*
 * Counts down for the duration and interval given at construction and ignores each tick. When it
 * ends, it shows the set-OK notice through the activity's context and finishes the activity.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.android.utils.AppUtils;

class ConfigIpCountdownTimer extends CountDownTimer {
    final ConfigIpActivity activity;

    ConfigIpCountdownTimer(ConfigIpActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        AppUtils.showSetOk(activity.context);
        activity.finish();
    }
}
