/*
 * Connects DownUpLoadActivity to MainService. On connection it casts the binder to
 * MainService.LocalBinder, stores the returned service on the activity and logs the event. On
 * disconnection it only logs and keeps the stored reference.
 */
package com.belralio.filemanager.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.belralio.app.android.services.MainService;

class DownUpServiceConnection implements ServiceConnection {

    final  DownUpLoadActivity activity;

    DownUpServiceConnection(DownUpLoadActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast requires the bound service to hand back MainService's local binder; any other
        // binder type throws ClassCastException.
        MainService.LocalBinder mBinder = (MainService.LocalBinder) service;
        activity.service = mBinder.getService();

        Log.d("ender", "service is conncted");
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        Log.d("ender", "service is disconncted");
    }
}
