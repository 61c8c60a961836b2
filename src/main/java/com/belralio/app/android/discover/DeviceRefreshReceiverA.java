/*
 * Receiver that reruns ShieldFragment's setupViews while the fragment is attached, which rebuilds
 * the views and, for a saved device, reloads both counts.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceRefreshReceiverA extends BroadcastReceiver {
    final ShieldFragment owner;
    DeviceRefreshReceiverA(ShieldFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(this.owner.isAdded()) {
            this.owner.setupViews();
        }

    }
}
