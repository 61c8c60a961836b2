/*
 * Forwards an AppInfoCallback outcome to a ResultCallback as a status code: 0 with the result
 * string, or -1 with null.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class GetApListLogCallback implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    GetApListLogCallback(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // The string is passed on as received, with no parsing.
        listener.onResult(0, result);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getApList failed");
        // Callers must check for -1 before using the null data.
        listener.onResult(-1, null);
    }
}
