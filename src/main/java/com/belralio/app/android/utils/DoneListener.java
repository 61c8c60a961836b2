package com.belralio.app.android.utils;

/**
 * Called once when a timed wait (a loading view, a countdown) is over.
 */
public interface DoneListener {
    void onDone();
}
