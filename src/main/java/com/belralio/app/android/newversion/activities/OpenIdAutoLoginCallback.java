/*
 * Ends an open-id auto login: a zero code calls navigateToMain, and any other code leaves the
 * login screen showing.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;

class OpenIdAutoLoginCallback implements ResultCallback {
    final LoginActivity2 activity;

    OpenIdAutoLoginCallback(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object data) {
        if (responseCode == 0) {
            activity.navigateToMain();
        }
    }

}
