/*
 * Forwards a reply as code 0; on failure it logs "setAccountInfo failed" under "ender" and then
 * gives the listener code -1 with a null result.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class SetWanAccountHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final ResultCallback listener;
    SetWanAccountHandler(RouterProtocol o, ResultCallback l) { owner = o; listener = l; }
    @Override public void onSuccess(String result) {
        // The reply text is passed on unparsed, so checks of its contents happen in the listener.
        listener.onResult(0, result);
    }
    @Override public void onFailure() {
        LogUtil.d("ender", "setAccountInfo failed");
        listener.onResult(-1, null);
    }
}
