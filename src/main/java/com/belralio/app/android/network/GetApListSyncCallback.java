/*
 * Converts an AppInfoCallback outcome into one ResultCallback.onResult call: code 0 with the
 * result, or code -1 with null.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class GetApListSyncCallback implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;

    GetApListSyncCallback(RouterProtocol owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // A null result would still be reported as success with code 0.
        listener.onResult(0, result);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getApList failed");
        // Listeners get null data on failure, so they should test the code first.
        listener.onResult(-1, null);
    }
}
