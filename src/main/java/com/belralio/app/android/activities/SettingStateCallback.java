/*
 * Handles a state reply for the settings screen. A successful reply carrying true marks the ad as
 * shown and calls bindListeners(true); any other case calls setIcons.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SettingStateCallback implements ResultCallback
{
	final SettingActivity activity;

	SettingStateCallback(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data)
	{
		AppUtils.dismissLoading();
		if (result == 0)
		{
			// A null payload counts as false, so it leads to setIcons just as a failed result
			// does.
			Boolean notBound = data == null ? false : (Boolean) data;
			if (notBound)
			{
				AppPreferences.getInstance().setAdShown(true);
				activity.bindListeners(true);
			} else
			{
				activity.setIcons();
			}
		} else
		{
			activity.setIcons();
		}
	}
}
