/*
 * When push registration completes, sends a broadcast with action callback_receiver_action through
 * the application; the registration token is not included.
 */
package com.belralio.app.android.application;

import android.content.Intent;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    final BelraLioApplication application;

    PushRegisterCallback(BelraLioApplication app) {
        this.application = app;
    }

    @Override
    public void onRegistered(String regToken) {
        Intent intent = new Intent(
                "callback_receiver_action");
        application.sendBroadcast(intent);
    }
}
