/*
 * Handles the request-code button on the registration screen. With no network it shows a toast.
 * Otherwise it validates the email and then the password, shows the loading view, and sends one of
 * two requests for the entered account. retrievePassword selects the request and its callback:
 * SmsSentCallback or ValidCodeCallback.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class GetCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    GetCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.net_work_failed));
        } else {
            String account = activity.phoneInput.getText().toString();

            // validate account and password
            if (!activity.validateEmail()) {
                return;
            }

            if (!activity.validatePassword()) {
                return;
            }

            // Loading is shown only after both checks pass, and each of the two callbacks
            // dismisses it.
            AppUtils.showLoadingView(activity);
            if (activity.retrievePassword) {
                activity.sendCommand((byte) 2, account
                        , new SmsSentCallback(this));
            } else {
                activity.sendQuery((byte) 1, account
                        , new ValidCodeCallback(this));
            }
        }
    }
}
