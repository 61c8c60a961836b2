/*
 * Maps the AppInfoCallback outcome into one listener call: code 0 with the reply text, or, after
 * logging "setVap failed" under the "ender" tag, code -1 with a null result.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class SetWifiVapHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    SetWifiVapHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.onResult(0, result);
    }

    @Override
    public void onFailure() {
        // Logging comes first, so the line is written even if the listener throws.
        LogUtil.d("ender", "setVap failed");
        listener.onResult(-1, null);
    }
}
