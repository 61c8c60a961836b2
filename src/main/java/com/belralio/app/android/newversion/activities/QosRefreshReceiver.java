/*
 * Broadcast receiver that reloads QoS info on the activity for any intent it gets, without reading
 * the intent's action or extras.
 */
package com.belralio.app.android.newversion.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QosRefreshReceiver extends BroadcastReceiver {
    final NewQosActivity activity;

    QosRefreshReceiver(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.requestQosInfo();
    }
}
