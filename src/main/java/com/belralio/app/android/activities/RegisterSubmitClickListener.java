/*
 * Submits the registration form as a new account or as a password recovery, depending on the
 * activity's retrievePassword flag. The form must validate, the network must be available and
 * MainService must be bound. It then hides the keyboard, shows the loading view and passes phone,
 * password and check code to the service. The matching submit callback dismisses the loading view
 * later.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity owner;

    RegisterSubmitClickListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        boolean validForm = owner.validateForm();
        if (validForm) {
            if (AppUtils.isNetworkAvailable(owner)) {
                if (owner.bound) {
                    AppUtils.hideKeyboard(owner);
                    AppUtils.showLoadingView(owner);
                    // submit to service
                    if (owner.retrievePassword) {
                        owner.mainService.retrievePassword(owner.phoneInput.getText().toString(),
                                owner.passwordInput.getText().toString(),
                                owner.checkCodeInput.getText().toString(),
                                new RegisterRetrieveSubmitCallback(this));
                    } else {
                        owner.mainService.registerUser(owner.phoneInput.getText().toString(),
                                owner.passwordInput.getText().toString(),
                                owner.checkCodeInput.getText().toString(),
                                new RegisterSignupSubmitCallback(this));
                    }
                    return;
                } else {
                    // While the service is not yet bound the click is dropped silently: no message
                    // appears and no loading view is shown.
                    return;
                }
            } else {
                // Only the network failure gets a message here; a form that fails validation
                // returns without one from this method.
                AppUtils.showToastMessage(owner, false, owner.getString(R.string.net_work_failed));
                return;
            }
        } else {
            return;
        }
    }
}
