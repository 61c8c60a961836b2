/*
 * Logs the stored tag under "devlog" and then forwards the reply to the listener as code 0; a
 * failure goes on as code -1 with a null result and no log line.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class BlackUrlUploadHandler implements AppInfoCallback {
    final RouterProtocol owner;
    final String tag;
    final ResultCallback listener;
    BlackUrlUploadHandler(RouterProtocol o, String tag, ResultCallback l) { owner = o; this.tag = tag; listener = l; }
    @Override public void onSuccess(String result) {
        // The tag is written before the listener runs, so it is logged even if the listener
        // throws.
        LogUtil.d("devlog", tag);
        listener.onResult(0, result);
    }
    @Override public void onFailure() { listener.onResult(-1, null); }
}
