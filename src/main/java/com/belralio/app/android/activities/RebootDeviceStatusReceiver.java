/*
 * Broadcast receiver for RebootActivity that watches a device_status extra and calls
 * onRebootSucceeded once the device reports status 1 while a reboot is in progress.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RebootDeviceStatusReceiver extends BroadcastReceiver {
    final RebootActivity activity;

    RebootDeviceStatusReceiver(RebootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is missing, 2 is used. For example, an intent without device_status reads 2
        // and is ignored.
        int status = intent.getIntExtra("device_status", 2);
        // Both conditions are needed: status 1 while rebooting is false, or any other status while
        // rebooting, does nothing.
        if (status == 1 && activity.rebooting) {
            activity.onRebootSucceeded();
        }
    }
}
