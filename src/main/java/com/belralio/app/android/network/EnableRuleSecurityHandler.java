/*
 * Maps the two AppInfoCallback outcomes to one listener call: code 0 with the reply text, or code
 * -1 with a null result.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class EnableRuleSecurityHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    EnableRuleSecurityHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        listener.onResult(-1, null);
    }

    @Override
    public void onSuccess(String result) {
        // A reply carrying a non-zero "error" field still arrives as code 0; a
        // BaseDeviceResponseHandler listener then treats it as a failure.
        listener.onResult(0, result);
    }
}
