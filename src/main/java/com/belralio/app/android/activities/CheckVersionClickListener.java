/*
 * Checks the firmware against the fixed version string "1.21.0" before LED settings, passing the
 * settings service and a CheckVersionCallback that acts on the result.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.FirmwareVersionChecker;

class CheckVersionClickListener implements View.OnClickListener
{
	final SettingActivity activity;

	CheckVersionClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		FirmwareVersionChecker.checkFirmwareVersion("1.21.0", activity, new CheckVersionCallback(this), activity.service);
	}
}
