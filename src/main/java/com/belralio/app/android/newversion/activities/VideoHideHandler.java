/*
 * Runs the activity's hideControls, whatever message arrives, on the thread whose Looper this
 * handler was created on.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Handler;
import android.os.Message;

class VideoHideHandler extends Handler {
    final VideoActivity activity;

    VideoHideHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideControls();
    }

}
