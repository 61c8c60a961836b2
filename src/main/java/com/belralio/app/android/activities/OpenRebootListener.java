/*
 * Opens RebootActivity from the settings screen when clicked, without finishing the settings
 * screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenRebootListener implements View.OnClickListener
{
	final SettingActivity activity;

	OpenRebootListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent rebootIntent = new Intent(activity, RebootActivity.class);
		activity.startActivity(rebootIntent);
	}
}
