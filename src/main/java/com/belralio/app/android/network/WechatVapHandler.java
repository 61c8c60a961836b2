package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

/**
 * Code 0 carries the reply string; failure is logged at debug level and then reported as -1 with a
 * null result.
 */
class WechatVapHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    WechatVapHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.onResult(0, result);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "setVap failed");
        listener.onResult(-1, null);
    }
}
