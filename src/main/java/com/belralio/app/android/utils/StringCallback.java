package com.belralio.app.android.utils;

/**
 * Receives a router reply sorted by {@link AppUtils#handleResponse}: error 0 goes to onMessage,
 * anything else to onMessageWithCode with the error code.
 */
public interface StringCallback {
    void onMessage(String result);

    void onMessageWithCode(String result, int code);
}
