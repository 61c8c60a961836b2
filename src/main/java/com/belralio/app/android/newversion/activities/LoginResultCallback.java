/*
 * Passes every login response code, success or failure, to handleLoginResult after writing an
 * empty string as the saved ssid; the response data is ignored.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;

class LoginResultCallback implements ResultCallback {
    final LoginActivity2 activity;

    LoginResultCallback(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object data) {
        AppPreferences.getInstance().setSsid("", activity);
        activity.handleLoginResult(responseCode);
    }
}
