/*
 * Relays a ResultCallback outcome to MainService. errorCode 0 sends the payload as message 114; -1
 * sends message 100 with -1, 0 and the payload. Other codes are dropped.
 */
package com.belralio.app.android.services;

class Forward114Callback implements ResultCallback {
    final MainService service;

    Forward114Callback(MainService service) {
        this.service = service;
    }

    @Override
    public void onResult(int errorCode, Object o) {
        if (errorCode == 0) {
            this.service.sendMessageObj(114, o);
        }
        if (errorCode == -1) {
            this.service.sendMessageArgs(100, errorCode, 0, o);
        }
    }
}
