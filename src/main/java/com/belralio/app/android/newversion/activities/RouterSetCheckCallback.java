/*
 * Update-check callback for RouterSetActivity: a true result shows the update dialog, and a false
 * result opens the LED page.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.UpdateResultListener;

class RouterSetCheckCallback implements UpdateResultListener {
    final RouterSetActivity activity;

    RouterSetCheckCallback(RouterSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            activity.showUpdateDialog();
        } else {
            activity.openLedPage();
        }
    }
}
