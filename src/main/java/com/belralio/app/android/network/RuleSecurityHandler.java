/*
 * Maps a reply to the listener as code 0 with its text, and a failure as code -1 with a null
 * result.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class RuleSecurityHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    RuleSecurityHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        listener.onResult(-1, null);
    }

    @Override
    public void onSuccess(String result) {
        // A reply such as {"error":5} still arrives as code 0; a BaseDeviceResponseHandler
        // listener then calls onDeviceFailed(5, text).
        listener.onResult(0, result);
    }
}
