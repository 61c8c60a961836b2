/*
 * Handles incoming push messages. A custom message is not shown; it goes to MsgClickTracker,
 * posted through a new Handler so the click report runs later on the calling thread's looper.
 * Notifications come from the base class unchanged.
 */
package com.belralio.app.android.application;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;

class PushMessageHandler extends UmengMessageHandler {
    final BelraLioApplication application;

    PushMessageHandler(BelraLioApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, com.umeng.message.entity.UMessage msg) {
        new Handler().post(new MsgClickTracker(this, msg));
    }

    @Override
    public Notification getNotification(Context context, com.umeng.message.entity.UMessage msg) {
        return super.getNotification(context, msg);
    }
}
