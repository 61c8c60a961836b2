/*
 * Converts an AppInfoCallback outcome into one ResultCallback call: code 0 plus the reply text, or
 * code -1 plus a null result.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class HostLmHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    HostLmHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        // A BaseDeviceResponseHandler listener maps this to onDeviceFailed(-1, null).
        listener.onResult(-1, null);
    }

    @Override
    public void onSuccess(String result) {
        listener.onResult(0, result);
    }
}
