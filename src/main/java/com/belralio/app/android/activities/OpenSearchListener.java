/*
 * Leaves settings for the router search screen. When the activity is not bound, the stored device
 * id is first reset to -1. SearchActivity is then started with already_login set to true, and the
 * settings screen finishes.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.application.AppPreferences;

//搜索在线路由器
class OpenSearchListener implements View.OnClickListener
{
	final SettingActivity activity;

	OpenSearchListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (!activity.isBound)
		{
			AppPreferences.getInstance().setDeviceId(-1, activity);
		}
		Intent searchIntent = new Intent(activity, SearchActivity.class);
		searchIntent.putExtra("already_login", true);
		activity.startActivity(searchIntent);
		activity.finish();
	
	}
}
