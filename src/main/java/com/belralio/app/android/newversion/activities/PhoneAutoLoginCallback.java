/*
 * Ends a phone-and-password auto login: a zero code calls navigateToMain, and any other code
 * leaves the login screen showing.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;

class PhoneAutoLoginCallback implements ResultCallback {
    final LoginActivity2 activity;

    PhoneAutoLoginCallback(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object data) {
        if (responseCode == 0) {
            activity.navigateToMain();
        }
    }

}
