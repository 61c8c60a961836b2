/*
 * Receives the router reply for enabling or disabling one schedule row. It keeps the row position
 * so that the nested CustomModeEnableResultCallback can update that same row.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class CustomModeEnableCallback implements ResultCallback {
    final CustomModeActivity activity;
    final int position;
    CustomModeEnableCallback(CustomModeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.dismissLoading();
        // Loading is dismissed before the reply is examined, so the indicator closes on success
        // and failure alike.
        AppUtils.handleResponse(status,
                (String) response,
                new CustomModeEnableResultCallback(this));
    }
}
