/*
 * Handles the reply to the SMS code request sent by GetCodeClickListener. Code 0 confirms that the
 * SMS was sent. Code 4 reports an invalid account and, if a resend timer exists, cancels it and
 * resets the send button.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SmsSentCallback implements ResultCallback {
    final GetCodeClickListener owner;

    SmsSentCallback(GetCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();
        if (result == 0) {
            AppUtils.showToastMessage(owner.activity, false,
                    owner.activity.getResources().getString(R.string.sms_sent));
        } else if (result == 4) {
            AppUtils.showToastMessage(owner.activity, false, owner.activity
                    .getResources().getString(R.string.account_invalid));
            // The null check covers the case where no countdown has been started yet.
            if (owner.activity.resendTimer != null) {
                owner.activity.resendTimer.cancel();
                owner.activity.resetSendButton();
            }
        }
    }
}
