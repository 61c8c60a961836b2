/*
 * Passes a login result's code to the login activity held by its owner, calling
 * handleLoginComplete and dropping the data object.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class LoginResultRelay implements ResultCallback {
    final LoginActivityHolder owner;

    LoginResultRelay(LoginActivityHolder owner) {
        this.owner = owner;
    }

    public void onResult(int code, Object data) {
        this.owner.activity.handleLoginComplete(code);
    }
}
