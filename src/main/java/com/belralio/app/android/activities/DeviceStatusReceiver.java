/*
 * Broadcast listener for UpdateActivity that declares the upgrade complete when the awaited device
 * reports status 1.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceStatusReceiver extends BroadcastReceiver {

    final UpdateActivity activity;

    DeviceStatusReceiver(UpdateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status defaults to 2, which never passes the check below. A missing id
        // defaults to -1.
        int status = intent.getIntExtra("device_status", 2);
        int id = intent.getIntExtra("device_id", -1);
        // status 1: the upgraded device is back online
        if (status == 1 && activity.searching
                && id == activity.pendingId) {
            activity.showUpgradeComplete();
        }
    }

}
