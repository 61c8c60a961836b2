/*
 * Acts on a version check for notification settings. When the checker reports true, the
 * low_version toast is shown and nothing opens; otherwise ConfigNotificationActivity is started
 * from the settings screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class OpenNotificationCallback implements UpdateResultListener
{
	final SettingActivity activity;

	OpenNotificationCallback(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(boolean match)
	{
		if (match)
			AppUtils.showToastMessage(activity, false, activity.getString(R.string.low_version));
		else
		{
			Intent notificationIntent = new Intent(activity, ConfigNotificationActivity.class);
			activity.startActivity(notificationIntent);
		}
	}
}
