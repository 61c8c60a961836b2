/*
 * Handler for SearchActivity that turns message codes into local broadcasts sent through the
 * activity's localBroadcastManager, so a caller only needs to post a message, with or without a
 * delay.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class DelayedTaskHandler extends Handler {
    final SearchActivity owner;

    /**
     * Built with no Looper argument, so it runs on the looper of the thread that creates it.
     */
    DelayedTaskHandler(SearchActivity activity) {
        owner = activity;
    }

    public void handleMessage(Message message) {
        Intent intent;
        // What 100 sends a "bind_device_only" intent and 200 a "refresh_device_id" intent through
        // localBroadcastManager. Other codes are ignored.
        switch (message.what) {
            case 100:
                intent = new Intent("bind_device_only");
                owner.localBroadcastManager.sendBroadcast(intent);
                return;
            case 200:
                intent = new Intent("refresh_device_id");
                owner.localBroadcastManager.sendBroadcast(intent);
                return;
            default:
                return;
        }
    }
}
