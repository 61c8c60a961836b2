/*
 * Adapts an AppInfoCallback outcome to the ResultCallback form: a success passes the raw reply
 * string on with code 0, and a failure passes code -1.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class AddRuleTimerHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    AddRuleTimerHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        // A failure carries no reply text, so null goes with -1.
        listener.onResult(-1, null);
    }

    @Override
    public void onSuccess(String result) {
        listener.onResult(0, result);
    }
}
