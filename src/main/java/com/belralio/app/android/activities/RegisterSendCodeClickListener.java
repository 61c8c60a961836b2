/*
 * Requests a verification code for the entered phone number once the network is available and both
 * phone and password validate. Recovery mode sends request type 2 with a
 * RegisterRetrieveCodeCallback, and signup sends type 1 with a RegisterSignupCodeCallback. Either
 * way the send button is disabled and the countdown starts at once, without waiting for the reply.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class RegisterSendCodeClickListener implements View.OnClickListener {
    final RegisterActivity owner;

    RegisterSendCodeClickListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkAvailable(owner)) {
            AppUtils.showToastMessage(owner, false, owner.getString(R.string.net_work_failed));
            return;
        }

        String phoneNumber = owner.phoneInput.getText().toString();
        boolean valid = owner.validatePhone() && owner.validatePassword();
        if (valid) {
            // show loading
            AppUtils.showLoadingView(owner);

            // send code call back
            if (owner.retrievePassword) {
                owner.sendToService((byte) 2, phoneNumber, new RegisterRetrieveCodeCallback(this));
            } else {
                owner.sendToService((byte) 1, phoneNumber, new RegisterSignupCodeCallback(this));
            }

            // start countdown
            owner.sendCodeButton.setEnabled(false);
            // Kept on the activity so a status-4 reply can cancel it; 90000 ms in 1000 ms steps
            // gives 90 ticks.
            owner.countDownTimer = owner. new SendCodeCountDownTimer(90000, 1000);
            owner.countDownTimer.start();
        }
    }
}
