/*
 * Binds TestActivity to MainService: on connection it unwraps the local binder, stores the service
 * on the activity and starts the test run; disconnection is ignored.
 */
package com.belralio.app.android.newversion.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.MainService;

class TestServiceConnection implements ServiceConnection {
    final TestActivity activity;

    TestServiceConnection(TestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast only works for a binder that is a MainService.LocalBinder from the same
        // process.
        activity.mainService = ((MainService.LocalBinder) service).getService();
        LogUtil.d("ender", "Test activity bind service");
        activity.runTest();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
