/*
 * A countdown for UpdateActivity that does nothing per tick. When it runs out, it calls
 * showUpgradeComplete, the same step DeviceStatusReceiver triggers.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class UpdateHandlerTimer extends CountDownTimer {

    final UpdateActivity activity;

    UpdateHandlerTimer(UpdateActivity activity, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.showUpgradeComplete();
    }

}
