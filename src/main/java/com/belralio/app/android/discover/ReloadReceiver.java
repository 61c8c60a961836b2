/*
 * Receiver that calls AccountFragment's updateWifiReminder for every broadcast it receives,
 * whatever the action.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final AccountFragment owner;
    ReloadReceiver(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.owner.updateWifiReminder();
    }
}
