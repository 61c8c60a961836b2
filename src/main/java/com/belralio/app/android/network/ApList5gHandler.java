/*
 * Turns the outcome of an access point list request into a ResultCallback call: the reply string
 * goes on unparsed with code 0, and a failure is logged, then reported as -1.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class ApList5gHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    ApList5gHandler(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.onResult(0, result);
    }

    @Override
    public void onFailure() {
        // This is the same log text ApListHandler writes, so the log does not show which list
        // request failed.
        LogUtil.d("ender", "getApList failed");
        listener.onResult(-1, null);
    }
}
