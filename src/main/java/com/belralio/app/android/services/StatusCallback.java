/*
 * Relays status results to MainService. errorCode 0 with a payload is logged and sent as message
 * 101, and a null success payload is only logged. -1 sends message 100 with -1, 0 and the payload,
 * null or not; other codes are dropped.
 */
package com.belralio.app.android.services;

import com.alibaba.fastjson.util.LogUtil;

class StatusCallback implements ResultCallback {

    final MainService service;

    StatusCallback(MainService service) {
        this.service = service;
    }

    @Override
    public void onResult(int errorCode, Object o) {
        if (errorCode == 0) {
            if (o != null) {
                LogUtil.d("svc", "success response data is" + (o));
                this.service.sendMessageObj(101, o);
            } else {
                LogUtil.d("svc", "success response data is null");
            }
        }
        if (errorCode == -1) {
            // Both branches send the same message and differ only in log text.
            if (o == null) {
                LogUtil.d("svc", "success response data is null");
                this.service.sendMessageArgs(100, errorCode, 0,
                        o);
            } else {
                LogUtil.d("svc", "success response data is " + (o));
                this.service.sendMessageArgs(100, errorCode, 0,
                        o);
            }
        }
    }
}
