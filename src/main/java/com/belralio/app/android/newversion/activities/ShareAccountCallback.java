/*
 * After the share request returns, dismisses loading and opens ShareAccountActivity only when
 * AppPreferences' selectedTab equals the service's user id; otherwise it shows the can-not-share
 * toast.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.ShareAccountActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShareAccountCallback implements ResultCallback {
    final AccountSetActivity activity;

    ShareAccountCallback(AccountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();
        // The result code and data are ignored, and only this comparison decides; for example, a
        // selectedTab of 7 with a user id of 7 opens the share screen.
        if (AppPreferences.getInstance().selectedTab == activity.service
                .getUserId()) {
            Intent it1 = new Intent(activity, ShareAccountActivity.class);
            activity.startActivity(it1);
        } else {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.can_not_share));
        }
    }
}
