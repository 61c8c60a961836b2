/*
 * A Runnable that reports a push message click to UTrack, using the application context reached
 * through the PushMessageHandler it was built with.
 */
package com.belralio.app.android.application;

import com.umeng.message.UTrack;

class MsgClickTracker implements Runnable {
    final PushMessageHandler handler;
    final com.umeng.message.entity.UMessage message;

    MsgClickTracker(PushMessageHandler h, com.umeng.message.entity.UMessage msg) {
        this.handler = h;
        this.message = msg;
    }

    @Override
    public void run() {
        UTrack.getInstance(handler.application.getApplicationContext()).trackMsgClick(message);
    }

}
