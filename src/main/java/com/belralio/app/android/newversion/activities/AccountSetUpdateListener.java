/*
 * Routes the result of an update check back to the account-setup screen: true shows the
 * low-version dialog, and false goes on to open account sharing.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.UpdateResultListener;

class AccountSetUpdateListener implements UpdateResultListener {
    final AccountSetActivity activity;

    AccountSetUpdateListener(AccountSetActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isDone) {
        if(isDone){
            activity.showLowVersionDialog();
        }else{
            activity.openShareAccount();
        }
    }
}
