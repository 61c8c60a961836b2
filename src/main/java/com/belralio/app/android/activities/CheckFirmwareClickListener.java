/*
 * Runs the firmware version check against AppVersion.currentVersion using the settings screen's
 * service. It hands the outcome to a CheckFirmwareCallback, which decides whether wireless
 * configuration opens.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppVersion;
import com.belralio.app.android.utils.FirmwareVersionChecker;

class CheckFirmwareClickListener implements View.OnClickListener
{
	final SettingActivity activity;

	CheckFirmwareClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		FirmwareVersionChecker.checkFirmwareVersion(AppVersion.currentVersion, activity, new CheckFirmwareCallback(this), activity.service);
	}
}
