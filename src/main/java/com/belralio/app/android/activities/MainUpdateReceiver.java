/*
 * Broadcast receiver that calls MainActivity.logoutAndRestart on any received intent; the intent's
 * extras are not read.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainUpdateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainUpdateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.logoutAndRestart();
    }
}
