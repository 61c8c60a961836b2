/*
 * Timer for NetworkOptActivity's optimisation. When it expires it switches the UI to the
 * optimising state, with the same steps as OptimizeStartCallback, and each tick does nothing.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.android.R;

class OptimizeCountdownTimer extends CountDownTimer {
    final NetworkOptActivity activity;

    OptimizeCountdownTimer(NetworkOptActivity activity, long millisInFuture,
                           long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // These steps run if the timer ends before OptimizeStartCallback cancels it.
        activity.optimizeButton.setEnabled(false);
        activity.optimizeButton.setText(activity
                .getString(R.string.optimizing));
        activity.tips.setText("");
        activity.showYellowScanner();
        activity.startHideAnimation();
    }
}
