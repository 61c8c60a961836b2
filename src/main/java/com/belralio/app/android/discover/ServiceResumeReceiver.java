/*
 * Receiver ShieldFragment registers for "connection_resumed". It passes the fragment's stored
 * service to onServiceReady when attached with a positive saved device id.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralio.app.android.application.AppPreferences;

class ServiceResumeReceiver extends BroadcastReceiver {
    final ShieldFragment owner;
    ServiceResumeReceiver(ShieldFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // isAdded is tested first so getActivity has a host when the device id is read.
        if(this.owner.isAdded() && AppPreferences.getInstance().getDeviceId(this.owner.getActivity()) > 0) {
            this.owner.onServiceReady(this.owner.service);
        }

    }
}
