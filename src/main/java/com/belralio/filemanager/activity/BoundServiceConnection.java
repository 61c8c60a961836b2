/*
 * Binds a BaseActivity to MainService. On connection it casts the binder to
 * MainService.LocalBinder, stores the service on the owner, sets serviceBound and notifies the
 * owner's service listener if one is set. On disconnection it only clears the bound flag.
 */
package com.belralio.filemanager.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class BoundServiceConnection implements ServiceConnection {

    final BaseActivity owner;

    BoundServiceConnection(BaseActivity owner) {
        this.owner=owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        MainService.LocalBinder binder = (MainService.LocalBinder) service;
        this.owner.service = binder.getService();
        this.owner.serviceBound = true;
        // A null listener is skipped, so a listener registered after this point is not told about
        // the service that is already connected.
        if(this.owner.serviceListener!=null){
            this.owner.serviceListener.onServiceReady(this.owner.service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName classname) {
        // The service field keeps its last value here, so serviceBound, not a null check, tells
        // whether the connection is live.
        this.owner.serviceBound = false;
    }
}
