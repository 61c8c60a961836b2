/*
 * Receiver ShieldFragment registers for "refresh_shield_page"; while the fragment is attached it
 * reloads both badge counts without re-reading views or the service.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShieldRefreshReceiver extends BroadcastReceiver {
    final ShieldFragment owner;
    ShieldRefreshReceiver(ShieldFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(this.owner.isAdded()) {
            this.owner.reloadData();
        }

    }
}
