/*
 * Result callback holding a LoginHandler parent; its onResult is empty, so any result delivered to
 * it is discarded.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;

class IoosLoginRetryCallback implements ResultCallback {

    final LoginHandler parent;

    IoosLoginRetryCallback(LoginHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int resultCode, Object data) {

    }

}
