/*
 * On any broadcast it receives, stops the main service and then finishes the main activity, so the
 * service is stopped before the activity closes.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ExitReceiver(MainActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        this.activity.stopMainService();
        this.activity.finish();
    }
}
