/*
 * Receives the router's reply to the VPN info update and closes the loading view. It then passes
 * the status and text to AppUtils.handleResponse with a VpnFindPassResultCallback that reports the
 * outcome.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnFindPassVerifyCallback implements ResultCallback {
    final VpnFindPassResponseHandler parent;

    VpnFindPassVerifyCallback(VpnFindPassResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int statusCode, Object data) {
        AppUtils.dismissLoading();
        AppUtils.handleResponse(statusCode, (String) data, new VpnFindPassResultCallback(this));
    }
}
