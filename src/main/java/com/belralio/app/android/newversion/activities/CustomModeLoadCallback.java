/*
 * Starts handling the schedule-list reply: it passes the status and the String response to
 * AppUtils.handleResponse, with a CustomModeListCallback that builds the list.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class CustomModeLoadCallback implements ResultCallback {
    final CustomModeActivity activity;
    CustomModeLoadCallback(CustomModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.handleResponse(status, (String) response,
                new CustomModeListCallback(this));
    }
}
