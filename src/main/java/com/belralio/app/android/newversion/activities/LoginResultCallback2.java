/*
 * Forwards the status of an open-id login to the login activity's handleLoginResult, ignoring the
 * returned data; the activity is reached through the ThirdPartyAuthListener that created this
 * callback.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;

class LoginResultCallback2 implements ResultCallback {
    final ThirdPartyAuthListener authListener;

    LoginResultCallback2(ThirdPartyAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onResult(int status, Object data) {
        authListener.activity.handleLoginResult(status);
    }
}
