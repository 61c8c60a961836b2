/*
 * Reports the reset as succeeded when a broadcast carries a "device_status" of 1 while the
 * activity is resetting. A missing extra defaults to 2, so it is ignored.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetDeviceStatusReceiver extends BroadcastReceiver {
    final ResetActivity owner;

    ResetDeviceStatusReceiver(ResetActivity activity) {
        owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra("device_status", 2);
        if (status == 1) {
            if (owner.resetting) {
                owner.onResetSucceeded();
            }
        }
    }
}
