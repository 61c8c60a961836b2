/*
 * On any optimise-start result for NetworkOptActivity, moves the UI into the optimising state:
 * disabled button, optimising label, cleared tips, yellow scanner and the hide animation.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;

class OptimizeStartCallback implements ResultCallback {
    final NetworkOptActivity activity;

    OptimizeStartCallback(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int cmdId, Object result) {
        // Cancelling the countdown keeps OptimizeCountdownTimer.onFinish from repeating these same
        // steps; the timer may be null.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        activity.optimizeButton.setEnabled(false);
        activity.optimizeButton.setText(activity
                .getString(R.string.optimizing));
        activity.tips.setText("");
        activity.showYellowScanner();
        activity.startHideAnimation();
    }
}
