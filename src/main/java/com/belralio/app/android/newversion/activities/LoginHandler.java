package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belralio.app.android.utils.AppUtils;

class LoginHandler extends Handler {
    final LoginActivity2 activity;

    LoginHandler(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // sent after the login screen hands over to the main screen
            case 100:
                Intent intent = new Intent("bind_device_only");
                activity.localBroadcastManager.sendBroadcast(intent);
                break;
            // log in with the credentials returned by the register screen
            case 200:
                AppUtils.dismissLoading();
                activity.attemptLogin();
                break;
        }
    }
}
