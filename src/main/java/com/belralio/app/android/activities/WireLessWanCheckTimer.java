/*
 * When its countdown ends, starts the activity's wait timer and then asks RouterProtocol for the
 * WAN info of the saved device id over the activity's service. The reply goes to
 * WanConnectedCallback, which reaches the activity through this timer's activity field.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.application.AppPreferences;

class WireLessWanCheckTimer extends CountDownTimer {

    final ConfigWireLessActivity activity;

    WireLessWanCheckTimer(ConfigWireLessActivity owner,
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
        activity.startWaitTimer();
        RouterProtocol.getInstance().getWanInfo(AppPreferences.getInstance().getDeviceId(activity), activity.service,
            new WanConnectedCallback(this));
    }
}
