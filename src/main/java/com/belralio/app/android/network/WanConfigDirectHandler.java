package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class WanConfigDirectHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;
    WanConfigDirectHandler(RouterProtocol o, ResultCallback l) { owner = o; listener = l; }
    @Override public void onSuccess(String result) {
        listener.onResult(0, result);
    }
    /**
     * Failure reaches the listener as -1 with null, so the result must not be read before checking
     * the code.
     */
    @Override public void onFailure() {
        LogUtil.d("ender", "getWanConfig failed");
        listener.onResult(-1, null);
    }
}
