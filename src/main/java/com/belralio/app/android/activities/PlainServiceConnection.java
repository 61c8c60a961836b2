/*
 * Links PlainServiceActivity to MainService: on connection it unwraps the local binder, stores the
 * service, marks the activity bound and then notifies serviceListener if one is set; a disconnect
 * only clears the bound flag.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class PlainServiceConnection implements ServiceConnection{
    PlainServiceConnection(PlainServiceActivity plainServiceActivity){
        this.plainActivity = plainServiceActivity;
    }

    final PlainServiceActivity plainActivity;
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MainService.LocalBinder binder = (MainService.LocalBinder) service;
        plainActivity.service = binder.getService();
        plainActivity.bound = true;

        //如果有人监听,要发布消息啦
        if (plainActivity.serviceListener != null){
            // Runs after service and bound are set, so the listener can use either field.
            plainActivity.serviceListener.onServiceBound(plainActivity.service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // service keeps its old reference here; only the flag changes.
        plainActivity.bound = false;
    }
}
