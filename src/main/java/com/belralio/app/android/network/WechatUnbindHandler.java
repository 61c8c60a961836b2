package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class WechatUnbindHandler implements AppInfoCallback {

    final RouterProtocol requester;

    final ResultCallback callback;

    WechatUnbindHandler(RouterProtocol requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        callback.onResult(-1, null);
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("wxunbind",response);
        callback.onResult(0, response);
    }

}
