/*
 * Receiver ShieldFragment registers for the "connection_lost" action and unregisters in onDestroy;
 * its handler only tests whether the fragment is attached.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceLostReceiver extends BroadcastReceiver {
    final ShieldFragment owner;
    ServiceLostReceiver(ShieldFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(this.owner.isAdded()) {
            ;
        }

    }
}
