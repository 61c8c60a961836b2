package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class LoginResultRelay implements ResultCallback {
    final LoginActivityHolder owner;

    LoginResultRelay(LoginActivityHolder paramAnonymousLoginActivity) {
        this.owner = paramAnonymousLoginActivity;
    }

    /**
     * Forwards only the result code to LoginActivity; the result object is ignored.
     */
    public void onResult(int paramInt, Object paramObject) {
        this.owner.activity.handleLoginComplete(paramInt);
    }
}
