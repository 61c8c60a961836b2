/*
 * Adapts an AppInfoCallback to a ResultCallback by reporting each outcome as a status code and
 * result string.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class ForwardingCallback8 implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;
    ForwardingCallback8(RouterProtocol o, ResultCallback l) { owner = o; listener = l; }
    @Override public void onSuccess(String result) {
        // Status 0 marks success, and the result string passes through unchanged.
        listener.onResult(0, result);
    }
    /**
     * Failure reports -1 with a null result, so listeners should check the code first.
     */
    @Override public void onFailure() { listener.onResult(-1, null); }
}
