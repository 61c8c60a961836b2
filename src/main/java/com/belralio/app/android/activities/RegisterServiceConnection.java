/*
 * Receives the MainService binding for the registration screen. On connect it casts the binder to
 * MainService.LocalBinder, stores the service on the activity and sets bound, which the submit
 * listener checks first. On disconnect only bound is cleared; mainService keeps its last value.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class RegisterServiceConnection implements ServiceConnection{
    final RegisterActivity owner;

    RegisterServiceConnection(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name,
            IBinder iBinder) {
        MainService.LocalBinder binder = (MainService.LocalBinder) iBinder;
        owner.mainService = binder.getService();
        owner.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.bound = false;
    }
}
