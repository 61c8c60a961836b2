package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class WanInfoHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;
    WanInfoHandler(RouterProtocol o, ResultCallback l) { owner = o; listener = l; }
    /**
     * Success is logged here as well as failure; the listener still gets the raw reply with code
     * 0.
     */
    @Override public void onSuccess(String result) {
        LogUtil.d("ender", "getWanInfo succeed");
        listener.onResult(0, result);
    }
    @Override public void onFailure() {
        LogUtil.d("ender", "getWanInfo failed");
        listener.onResult(-1, null);
    }
}
