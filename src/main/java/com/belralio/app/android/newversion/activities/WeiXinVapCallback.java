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
        // A non-zero status is dropped here, so handleResponse only ever sees status 0.
        if (status == 0) {
            AppUtils.handleResponse(status, (String) data, new WeiXinVapResultCallback(WeiXinVapCallback.this));
        }
    }
}
