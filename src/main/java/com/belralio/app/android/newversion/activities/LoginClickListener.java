/*
 * Handles the login button: it hides the keyboard, then calls attemptLogin when AppUtils reports a
 * network, or otherwise shows the no-network toast without touching the fields.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    LoginClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.attemptLogin();
        } else {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_net_work));
        }
    }
}
