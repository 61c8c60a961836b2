/*
 * Turns the AppInfoCallback outcome into a ResultCallback call: code 0 with the reply text, or
 * code -1 with a null result.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class CancelRuleRestrictHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    CancelRuleRestrictHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        // A null listener is accepted here; both outcomes are then dropped with no call and no
        // error.
        if (listener != null) {
            listener.onResult(-1, null);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (listener != null) {
            listener.onResult(0, result);
        }
    }
}
