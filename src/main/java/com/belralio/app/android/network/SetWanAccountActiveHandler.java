/*
 * Converts the AppInfoCallback outcome into one ResultCallback call: code 0 with the reply text,
 * or, after logging "setAccountActive failed" under "ender", code -1 with a null result.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class SetWanAccountActiveHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    SetWanAccountActiveHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.onResult(0, result);
    }

    @Override
    public void onFailure() {
        // Only failures are logged here; a success reaches the listener with no log line.
        LogUtil.d("ender", "setAccountActive failed");
        listener.onResult(-1, null);
    }
}
