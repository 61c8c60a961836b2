/*
 * Stand-in for the Umeng push SDK's UmengMessageHandler (no registry serves the SDK): the hooks
 * a received message passes through.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** A message with a custom payload; the default does nothing with it. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** The notification to show; null means the default notification. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
