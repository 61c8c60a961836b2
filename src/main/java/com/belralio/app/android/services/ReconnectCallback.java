/*
 * Restarts the service's keep-alive on any result; errorCode and payload are not examined.
 */
package com.belralio.app.android.services;

class ReconnectCallback implements ResultCallback {
    final MainService.MServiceHandler loginCallback;
    final MainService service;

    ReconnectCallback(MainService.MServiceHandler loginCallback, MainService service) {
        this.loginCallback = loginCallback;
        this.service = service;
    }

    @Override
    public void onResult(int errorCode, Object o) {
        service.startKeepAlive();
    }
}
