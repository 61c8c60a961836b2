package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

/**
 * Maps the AP reply to 0 with the result string, or to -1 with null after a debug log.
 */
class WifiAp5gHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    WifiAp5gHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // A null listener makes a successful reply a no-op.
        if (listener != null) {
            listener.onResult(0, result);
        }
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getAP failed");
        if (listener != null) {
            listener.onResult(-1, null);
        }
    }
}
