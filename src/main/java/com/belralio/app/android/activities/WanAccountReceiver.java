/*
 * Broadcast receiver that copies the wan_account and wan_password extras into ConfigWanActivity's
 * account and password fields. A missing extra gives null, which is passed to setText as it is.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WanAccountReceiver extends BroadcastReceiver {

    final ConfigWanActivity activity;

    WanAccountReceiver(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String account = intent.getStringExtra("wan_account");
        String password = intent.getStringExtra("wan_password");

        activity.accountEdit.setText(account);
        activity.passwordEdit.setText(password);
    }

};
