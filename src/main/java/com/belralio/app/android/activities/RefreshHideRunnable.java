/*
 * Task posted for MainActivity that hides hideView and then broadcasts "refresh_terminal" to
 * restart terminal refreshing.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class RefreshHideRunnable implements Runnable {
    final MainActivity activity;

    RefreshHideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideView.setVisibility(View.GONE);
        activity.localBroadcastManager.sendBroadcast(new Intent(
                "refresh_terminal"));
    }
}
