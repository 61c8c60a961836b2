package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

/**
 * Hands the bound MainService to the launcher and, on the first connection, starts the preload
 * rounds that lead to the guide or the login.
 */
class LaunchServiceConnection implements ServiceConnection {
    final LauncherActivity activity;

    LaunchServiceConnection(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.mainService = ((MainService.LocalBinder) service).getService();
        activity.isBound = true;
        if (activity.retryCount == 0
                && !activity.handler.hasMessages(LauncherActivity.MSG_RETRY_CONNECT)) {
            activity.handler.sendEmptyMessage(LauncherActivity.MSG_RETRY_CONNECT);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.isBound = false;
    }
}
