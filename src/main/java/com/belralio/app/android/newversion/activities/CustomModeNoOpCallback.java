/*
 * Result callback that ignores every status and response; onResult never reads the stored
 * activity.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;

class CustomModeNoOpCallback implements ResultCallback {
    final CustomModeActivity activity;
    CustomModeNoOpCallback(CustomModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        // nothing to do
    }
}
