/*
 * Receives the local "kick_offline" broadcast registered by BaseServiceActivity and finishes that
 * activity.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseKickOfflineReceiver extends BroadcastReceiver {
    BaseKickOfflineReceiver(BaseServiceActivity theActivity){
        this.baseActivity = theActivity;
    }

    final BaseServiceActivity baseActivity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not inspected.
        baseActivity.finish();
    }
}
