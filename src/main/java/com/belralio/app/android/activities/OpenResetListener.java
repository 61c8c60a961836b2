/*
 * Opens ResetActivity from the settings screen when clicked, without finishing the settings
 * screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenResetListener implements View.OnClickListener
{
	final SettingActivity activity;

	OpenResetListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent resetIntent = new Intent(activity, ResetActivity.class);
		activity.startActivity(resetIntent);
	}
}
