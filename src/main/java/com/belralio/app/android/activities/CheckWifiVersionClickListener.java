/*
 * Checks the firmware against the fixed version string "1.21.0" when Wi-Fi settings are chosen,
 * letting CheckWifiVersionCallback pick between the two Wi-Fi screens.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.FirmwareVersionChecker;

class CheckWifiVersionClickListener implements View.OnClickListener
{
	final SettingActivity activity;

	CheckWifiVersionClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		FirmwareVersionChecker.checkFirmwareVersion("1.21.0", activity, new CheckWifiVersionCallback(this), activity.service);
	}
}
