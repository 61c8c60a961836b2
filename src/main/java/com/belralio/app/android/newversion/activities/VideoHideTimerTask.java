/*
 * Runs on the Timer's background thread, so it posts to the hide handler instead of touching
 * views. It then cancels and drops the timer, since a cancelled Timer cannot be scheduled again.
 */
package com.belralio.app.android.newversion.activities;

import java.util.TimerTask;

class VideoHideTimerTask extends TimerTask {
    final VideoActivity activity;

    VideoHideTimerTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.autoHideHandler.sendEmptyMessage(0);
        activity.hideTimer.cancel();
        activity.hideTimer = null;
    }
}
