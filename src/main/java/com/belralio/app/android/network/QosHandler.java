/*
 * Logs the raw reply under "Ioos" and then forwards it as code 0; on failure it logs "getQos
 * failed" under "ender" and reports code -1 with a null result.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class QosHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;
    QosHandler(RouterProtocol o, ResultCallback l) { owner = o; listener = l; }
    @Override public void onSuccess(String result) {
        // The full reply string is written to the debug log before the listener sees it.
        LogUtil.d("Ioos", result);
        listener.onResult(0, result);
    }
    @Override public void onFailure() {
        LogUtil.d("ender", "getQos failed");
        listener.onResult(-1, null);
    }
}
