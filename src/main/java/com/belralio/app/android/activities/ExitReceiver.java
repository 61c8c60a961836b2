package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ExitReceiver(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    /**
     * Stops the main service before finishing, so exiting ends both.
     */
    public void onReceive(Context paramContext, Intent paramIntent) {
        this.activity.stopMainService();
        this.activity.finish();
    }
}
