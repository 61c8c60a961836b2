/*
 * Countdown timer for ConfigWanActivity that ignores ticks. When it expires, it starts the
 * activity's check timer and asks the router for WAN info for the stored device id. The reply goes
 * to WanStatusPollCallback, which reaches the activity through this timer's activity field.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.application.AppPreferences;

class ConnectingCountdownTimer extends CountDownTimer {

    final ConfigWanActivity activity;

    ConnectingCountdownTimer(ConfigWanActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.startCheckTimer();
        int did = AppPreferences.getInstance().getDeviceId(activity);
        RouterProtocol.getInstance().getWanInfo(did, activity.service, new WanStatusPollCallback(this));
    }

}
