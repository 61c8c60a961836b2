/*
 * Reacts to a version check for the account settings screen: a low version shows a toast with the
 * low-version string, otherwise it opens the notification configuration screen.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.ConfigNotificationActivity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class AccountSetPermissionCallback implements UpdateResultListener {
	final AccountSetActivity activity;

	AccountSetPermissionCallback(AccountSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean isLowVersion) {
		// When true the screen stays where it is and only a toast appears.
		if (isLowVersion) {
			AppUtils.showToastMessage(activity, false,
					activity.getString(R.string.low_version));
		} else {
			Intent intent = new Intent(activity,
					ConfigNotificationActivity.class);
			activity.startActivity(intent);
		}
	}
}
