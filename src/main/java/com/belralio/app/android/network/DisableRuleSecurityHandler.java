/*
 * Maps the AppInfoCallback outcome onto the ResultCallback convention: code 0 with the reply text
 * on success, code -1 with a null result on failure.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class DisableRuleSecurityHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    DisableRuleSecurityHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        // A BaseDeviceResponseHandler listener turns this into onDeviceFailed(-1, null).
        listener.onResult(-1, null);
    }

    @Override
    public void onSuccess(String result) {
        listener.onResult(0, result);
    }
}
