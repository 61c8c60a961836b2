/*
 * Handles the reply to an account-setting request. The loading view is hidden first. Code 0 with a
 * true payload records that the ad was shown and enables the share buttons; every other outcome
 * resets the icon states.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AccountSetResultCallback implements ResultCallback {

    final AccountSetActivity activity;

    AccountSetResultCallback(AccountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            // A null payload counts as false. A non-null payload must be a Boolean, or the cast
            // throws.
            boolean hasShownAD = data != null ? (boolean) data : false;
            if (hasShownAD) {
                AppPreferences.getInstance().setAdShown(true);
                activity.enableShareButtons(true);
            } else {
                activity.resetIconStates();
            }
        } else {
            activity.resetIconStates();
        }
    }
}
