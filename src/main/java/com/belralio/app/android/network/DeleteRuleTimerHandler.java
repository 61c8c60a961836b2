/*
 * Turns an AppInfoCallback outcome into a ResultCallback one: a response string goes on as code 0,
 * a failure as -1 with null.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class DeleteRuleTimerHandler implements AppInfoCallback {

    final RouterProtocol requester;

    final ResultCallback callback;

    DeleteRuleTimerHandler(RouterProtocol requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onFailure() {

        // callback is called without a null check, so it must be non-null.
        callback.onResult(-1, null);
    }

    @Override
    public void onSuccess(String response) {
        callback.onResult(0, response);
    }

}
