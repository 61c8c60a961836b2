/*
 * On each done tick while speedStep is below 5, it clears timedOut, re-posts handler message 11
 * one second out if the handler exists, and advances speedStep. From step 0, five ticks (steps 0
 * to 4) do this work; later ticks do nothing.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.DoneListener;

class SpeedPollTickListener implements DoneListener {

    final NewTestSpeedActivity activity;

    SpeedPollTickListener(NewTestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        if (activity.speedStep < 5) {
            activity.timedOut = false;
            if (activity.handler != null) {
                activity.handler.removeMessages(11);
                activity.handler.sendEmptyMessageDelayed(11, 1000);
            }
            activity.speedStep++;
        }
    }
}
