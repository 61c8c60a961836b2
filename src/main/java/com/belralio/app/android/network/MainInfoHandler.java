/*
 * Bridges an AppInfoCallback to a ResultCallback, so a successful reply reaches the callback
 * unchanged as code 0.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class MainInfoHandler implements AppInfoCallback {

    final RouterProtocol requester;

    final ResultCallback callback;

    MainInfoHandler(RouterProtocol requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onResult(0, response);
    }

    @Override
    public void onFailure() {
        // A failure is logged at debug level and then surfaces as code -1 with a null result.
        LogUtil.d("ender", "getMainPage failed");
        callback.onResult(-1, null);
    }

}
