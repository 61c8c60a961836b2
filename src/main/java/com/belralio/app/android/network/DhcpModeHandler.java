/*
 * Hands a reply to the listener as code 0; on failure it logs "configDynamic failed" under "ender"
 * and then reports code -1 with a null result.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class DhcpModeHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;
    DhcpModeHandler(RouterProtocol o, ResultCallback l) { owner = o; listener = l; }
    @Override public void onSuccess(String result) {
        // The reply text is not parsed here; the listener decides whether its contents mean
        // success.
        listener.onResult(0, result);
    }
    @Override public void onFailure() {
        LogUtil.d("ender", "configDynamic failed");
        listener.onResult(-1, null);
    }
}
