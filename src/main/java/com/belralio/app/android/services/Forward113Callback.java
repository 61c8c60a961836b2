/*
 * Relays a ResultCallback outcome to MainService. errorCode 0 sends a non-null payload as message
 * 113, and a null success payload is only logged. -1 sends message 100 with -1, 0 and the payload.
 * Other codes are dropped.
 */
package com.belralio.app.android.services;

import com.alibaba.fastjson.util.LogUtil;

class Forward113Callback implements ResultCallback {
    final MainService service;

    Forward113Callback(MainService service) {
        this.service = service;
    }

    @Override
    public void onResult(int errorCode, Object o) {
        if (errorCode == 0) {
            if (o != null) {
                this.service.sendMessageObj(113, o);
            } else {
                LogUtil.d("svc", "response data is null");
            }
        }
        if (errorCode == -1) {
            this.service.sendMessageArgs(100, errorCode, 0, o);
        }
    }
}
