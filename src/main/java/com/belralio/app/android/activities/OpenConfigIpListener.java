/*
 * Opens ConfigIpActivity from the settings screen without finishing the settings screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenConfigIpListener implements View.OnClickListener
{
	final SettingActivity activity;

	OpenConfigIpListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent ipIntent = new Intent(activity, ConfigIpActivity.class);
		activity.startActivity(ipIntent);
	}
}
