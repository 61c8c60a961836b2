/*
 * Connects LoginActivity2 to MainService. On connect it stores the service from the local binder
 * and marks it bound. When a device bind was requested and a saved successful account exists, it
 * also starts auto login.
 */
package com.belralio.app.android.newversion.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.MainService;

class LoginServiceConnection implements ServiceConnection {
    final LoginActivity2 activity;

    LoginServiceConnection(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MainService.LocalBinder binder = (MainService.LocalBinder) service;
        activity.mainService = binder.getService();
        activity.serviceBound = true;
        if (activity.bindDeviceFlag > 0 && activity.isAutoLoginAvailable()) {
            activity.autoLogin();
        }
        LogUtil.d("debug", "-----------disconnectServer");
        // Closes the TCP link on every connect, including right after autoLogin has been started.
        activity.mainService.closeTcp();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only clears the flag; mainService keeps its old reference.
        activity.serviceBound = false;
    }
}
