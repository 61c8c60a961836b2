/*
 * Reacts to a kick-off broadcast by logging the user out of MainActivity. It closes the service's
 * TCP connection, clears the saved account and opens LoginActivity. A local "finish_main_activity"
 * broadcast then asks the main screen to close.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;

class KickoffReceiver extends BroadcastReceiver {
    final MainActivity activity;

    KickoffReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("ender", "KickoffBroadcastReceiver reciver a msg");
        activity.mainService.closeTcp();
        // The null is cast to Account so the call binds to the saveAccount parameter taking an
        // Account.
        AppUtils.saveAccount((Context) activity, (Account) null);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Sent locally after the login screen is started, so the user never sees an empty stack.
        activity.localBroadcastManager.sendBroadcast(new Intent(
                "finish_main_activity"));
    }
}
