/*
 * Receives the local "kick_offline" broadcast registered by PlainServiceActivity and finishes that
 * activity.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlainKickOfflineReceiver extends BroadcastReceiver {
    PlainKickOfflineReceiver(PlainServiceActivity thePlainActivity){
        this.plainActivity = thePlainActivity;
    }

    final PlainServiceActivity plainActivity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not inspected.
        plainActivity.finish();
    }
}
