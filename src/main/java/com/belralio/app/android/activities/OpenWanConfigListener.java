/*
 * Opens ConfigWanActivity from the settings screen with the boolean extra from_setting set to
 * true, without finishing settings.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenWanConfigListener implements View.OnClickListener
{
	final SettingActivity activity;

	OpenWanConfigListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent wanConfigIntent = new Intent(activity, ConfigWanActivity.class);
		wanConfigIntent.putExtra("from_setting", true);
		activity.startActivity(wanConfigIntent);
	}
}
