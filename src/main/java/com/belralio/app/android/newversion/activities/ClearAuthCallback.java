/*
 * Receives the raw reply to the clear-authenticated-devices request and passes status and body to
 * AppUtils.handleResponse, which reports the outcome through ClearAuthResultCallback; the body is
 * cast to String.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ClearAuthCallback implements ResultCallback {
    final WeiXinSetActivity activity;

    ClearAuthCallback(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object o) {

        AppUtils.handleResponse(status, (String) o, new ClearAuthResultCallback(this));
    }
}
