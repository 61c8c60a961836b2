/*
 * Finishes the activity when five minutes pass without a call to onActivity; the constructor
 * starts the first countdown.
 */
package com.belralio.scan;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scanning screen after five minutes without a decoded code.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler();
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /** Starts the five minutes again. */
    public void onActivity() {
        // Removing the pending task first keeps only one countdown, so each call pushes the
        // deadline back.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        // Pausing dropped the countdown, so resuming starts a full five minutes rather than the
        // time that was left.
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
