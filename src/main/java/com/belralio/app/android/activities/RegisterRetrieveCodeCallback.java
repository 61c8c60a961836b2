/*
 * Handles the reply to a verification-code request made in password-recovery mode. Status 0 shows
 * the sms_sent message. Status 4 shows account_invalid and, when a countdown timer exists, cancels
 * it and resets the send button so a code can be requested again at once. Any other status only
 * dismisses the loading view.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RegisterRetrieveCodeCallback implements ResultCallback{
    final RegisterSendCodeClickListener owner;

    RegisterRetrieveCodeCallback(RegisterSendCodeClickListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(int statusCode, Object result) {
        AppUtils.dismissLoading();
        if (statusCode == 0) {
            AppUtils.showToastMessage(owner.owner, false,
                    owner.owner.getResources().getString(R.string.sms_sent));
        } else if (statusCode == 4) {
            AppUtils.showToastMessage(owner.owner, false,
                    owner.owner.getResources().getString(R.string.account_invalid));
            if (owner.owner.countDownTimer != null) {
                owner.owner.countDownTimer.cancel();
                owner.owner.resetSendCodeButton();
            }
        }
    }
}
