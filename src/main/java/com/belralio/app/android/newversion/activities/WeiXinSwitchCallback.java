/*
 * Handles the reply to a WeChat switch request. It dismisses the loading view first and then
 * passes status and body to AppUtils.handleResponse, with a WeiXinSwitchResultCallback that reads
 * the enabled flag held here.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WeiXinSwitchCallback implements ResultCallback {

    final WeiXinSetActivity activity;
    /**
     * Records whether the request turned the feature on; WeiXinSwitchResultCallback gives feedback
     * only when this is true.
     */
    final boolean enabled;

    WeiXinSwitchCallback(WeiXinSetActivity activity, boolean enabled) {

        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();
        AppUtils.handleResponse(status, (String) data, new WeiXinSwitchResultCallback(WeiXinSwitchCallback.this));
    }
}
