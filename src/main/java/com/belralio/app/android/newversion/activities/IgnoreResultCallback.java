/*
 * Takes a service result and discards both the code and the data; the login screen uses it for its
 * main-user request.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;

class IgnoreResultCallback implements ResultCallback {
    final LoginActivity2 activity;

    IgnoreResultCallback(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object data) {

    }
}
