/*
 * Request callback that hides the loading view and, only on error code 0, refreshes the terminal
 * so the screen shows its new state.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TimedResultCallback implements ResultCallback {
    final ShowTerminalActivity activity;

    TimedResultCallback(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int error, Object data) {
        AppUtils.dismissLoading();
        if (error == 0) {
            activity.refreshTerminal();
        }
    }
}
