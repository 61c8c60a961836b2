/*
 * Broadcast receiver that rebuilds MainActivity's tabs by calling refreshTabs on every intent it
 * receives, ignoring the intent's contents.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainReloadReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainReloadReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshTabs();
    }
}
