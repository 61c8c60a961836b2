/*
 * Completes a login once the server answers, ignoring errorCode and payload. It starts keep-alive
 * and then hands the owner message's obj to loginCallback with code 0. When no login is pending,
 * it broadcasts refresh_terminal and connection_resumed locally instead.
 */
package com.belralio.app.android.services;

import android.content.Intent;
import android.util.Log;

class LoginSuccessCallback implements ResultCallback {
    final UserIdCallback owner;

    LoginSuccessCallback(UserIdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int errorCode, Object o) {

        this.owner.service.startKeepAlive();

        if (this.owner.service.loginCallback != null) {
            this.owner.service.loginCallback.onResult(0, this.owner.message.obj);
            // Clearing the callback makes it fire once; later results through this path take the
            // broadcast branch.
            this.owner.service.loginCallback = null;
        } else {
            this.owner.service.localBroadcastManager.sendBroadcast(new Intent(
                    "refresh_terminal"));
            this.owner.service.localBroadcastManager
                    .sendBroadcast(new Intent("connection_resumed"));

            Log.e("svc", "mLoginCallback = null");
        }
    }
}
