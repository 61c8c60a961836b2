package com.belralio.app.android.utils;

/**
 * The two answers of a confirm dialog: go on (onStart) or leave it (onStop).
 */
public interface StartStopListener {
    void onStart();

    void onStop();
}
