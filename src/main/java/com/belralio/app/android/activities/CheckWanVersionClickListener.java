/*
 * Checks the firmware against the fixed version string "1.21.1" before port settings, passing the
 * settings service and a CheckWanVersionCallback that acts on the result.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.FirmwareVersionChecker;

class CheckWanVersionClickListener implements View.OnClickListener
{
	final SettingActivity activity;

	CheckWanVersionClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		FirmwareVersionChecker.checkFirmwareVersion("1.21.1", activity, new CheckWanVersionCallback(this), activity.service);
	}
}
