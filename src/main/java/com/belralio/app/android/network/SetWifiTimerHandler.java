/*
 * Hands a successful reply to the listener as code 0; a failure logs "set wifi false" under
 * "ender" and then goes on as code -1 with a null result.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class SetWifiTimerHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;
    SetWifiTimerHandler(RouterProtocol o, ResultCallback l) { owner = o; listener = l; }
    @Override public void onSuccess(String result) {
        listener.onResult(0, result);
    }
    @Override public void onFailure() {
        // The same log text is written whatever the cause of the failure, since no detail reaches
        // onFailure.
        LogUtil.d("ender", "set wifi false");
        listener.onResult(-1, null);
    }
}
