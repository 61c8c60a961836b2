/*
 * Network result handler for the custom-time save. It hides the loading view, then passes the
 * status code and the response text to AppUtils.handleResponse, with a CustomTimeSaveListener that
 * reports the outcome.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class CustomTimeResponseCallback implements ResultCallback {
    final NewCustomTimeActivity activity;

    CustomTimeResponseCallback(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        CustomTimeSaveListener listener = new CustomTimeSaveListener(this);
        AppUtils.handleResponse(code, (String) data, listener);
    }
}
