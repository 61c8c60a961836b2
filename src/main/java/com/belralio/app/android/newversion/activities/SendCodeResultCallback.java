/*
 * Hides the loading view and reports the reply to a code request. Code 0 confirms the SMS was
 * sent. Code 4 shows an invalid-account message and, if a resend timer exists, cancels it and
 * resets the send button. Any other code shows nothing.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SendCodeResultCallback implements ResultCallback {

    final SendCodeClickListener parent;

    SendCodeResultCallback(SendCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            AppUtils.showToastMessage(parent.activity, false, parent.activity.getResources()
                    .getString(R.string.sms_sent));
        } else if (code == 4) {
            AppUtils.showToastMessage(parent.activity, false, parent.activity.getResources()
                    .getString(R.string.account_invalid));

            // The null check protects the case where no timer was ever created; the button is
            // reset only together with the cancel.
            if (parent.activity.resendTimer != null) {
                parent.activity.resendTimer.cancel();
                parent.activity.resetSendButton();
            }
        }
    }
}
