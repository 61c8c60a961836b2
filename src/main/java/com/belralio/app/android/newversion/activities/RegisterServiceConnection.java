/*
 * Connects RegisterActivity to MainService: on connect it stores the service from the LocalBinder
 * and sets bound; on disconnect it clears only bound and leaves mainService as it was.
 */
package com.belralio.app.android.newversion.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class RegisterServiceConnection implements ServiceConnection {
    final RegisterActivity activity;

    RegisterServiceConnection(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MainService.LocalBinder binder = (MainService.LocalBinder) service;
        activity.mainService = binder.getService();
        // bound is set after mainService, so it is never true while mainService is still unset.
        activity.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.bound = false;
    }
}
