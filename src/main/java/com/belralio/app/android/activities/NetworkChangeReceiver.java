/*
 * Relays system connectivity-change broadcasts to the app as a local net_change broadcast, except
 * when preferences mark a test server.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralio.app.android.application.AppPreferences;

class NetworkChangeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NetworkChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String str = intent.getAction();
        // Checked first, so with the test server selected no action is even inspected.
        if(!AppPreferences.getInstance().isTestServer){
            if (str.equals("android.net.conn.CONNECTIVITY_CHANGE"))
                this.activity.localBroadcastManager.sendBroadcast(new Intent("net_change"));
        }
    }
}
