/*
 * Submits the register screen once the form validates and the network is up. It hides the
 * keyboard, shows a loading view and asks the bound service to retrieve a password or register a
 * user, passing the phone, password and check-code fields. Replies go to RegisterResultCallback or
 * RegisterResultCallback2, which receive this listener so they can reach the activity.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.net_work_failed));

            } else if (activity.bound) {
                AppUtils.hideKeyboard(activity);
                AppUtils.showLoadingView(activity);

                // The activity's retrievePassword flag picks which request is sent; both requests
                // take the same three field values.
                if (activity.retrievePassword) {
                    activity.mainService.retrievePassword(activity.phoneInput.getText().toString(),
                            activity.passwordInput.getText().toString(),
                            activity.checkCodeInput.getText().toString(),
                            new RegisterResultCallback(this));
                } else {
                    activity.mainService.registerUser(activity.phoneInput.getText().toString(),
                            activity.passwordInput.getText().toString(),
                            activity.checkCodeInput.getText().toString(),
                            new RegisterResultCallback2(this));
                }
            }
        }
    }
}
