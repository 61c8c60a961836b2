/*
 * Passes the reply for this request to AppUtils.handleResponse, together with a
 * WeiXinVapResultCallback that parses and applies it.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WeiXinVapCallback implements ResultCallback {
    final WeiXinSetActivity activity;

    WeiXinVapCallback(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        // Every status, including non-zero ones, is passed on to handleResponse.
        if (status == 0) {
            // With status 0 the body is cast to String directly.
            AppUtils.handleResponse(status, (String) data, new WeiXinVapResultCallback(WeiXinVapCallback.this));
        } else {
            // For error statuses a non-String payload is replaced by null, so the cast cannot
            // throw ClassCastException.
            AppUtils.handleResponse(status, data instanceof String ? (String) data : null, new WeiXinVapResultCallback(WeiXinVapCallback.this));
        }
    }
}
