/*
 * Wires the main activity to its bound main service. On connection it stores the service, marks it
 * bound, notifies listeners, loads data and asks for a terminal refresh. On disconnection it asks
 * for a refresh and clears the bound flag.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class MainServiceConnection implements ServiceConnection {
    final MainActivity activity;

    MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        MainService.LocalBinder binder = (MainService.LocalBinder)service;
        // Set before notifyListeners and loadData so both see the live service.
        this.activity.mainService = binder.getService();
        this.activity.serviceBound = true;
        this.activity.notifyListeners(this.activity.mainService);
        this.activity.loadData();
        this.activity.reconnectIfNeeded();
        this.activity.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
    }

    public void onServiceDisconnected(ComponentName name) {
        this.activity.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
        this.activity.serviceBound = false;
    }
}
