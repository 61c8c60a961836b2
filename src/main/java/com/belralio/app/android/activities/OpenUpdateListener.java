/*
 * Opens UpdateActivity from the settings screen when clicked, with no extras and without finishing
 * settings.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenUpdateListener implements View.OnClickListener
{
	final SettingActivity activity;

	OpenUpdateListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent updateIntent = new Intent(activity, UpdateActivity.class);
		activity.startActivity(updateIntent);
	}
}
