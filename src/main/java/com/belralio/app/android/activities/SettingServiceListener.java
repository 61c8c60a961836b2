/*
 * Once the settings service is bound, builds the views, refreshes the reminders and posts message
 * 1 to uiHandler, in that order; the service argument itself is not used here.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class SettingServiceListener implements BaseServiceActivity.ServiceReadyListener
{
	final SettingActivity activity;

	SettingServiceListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceBound(MainService service)
	{
		activity.initViews();
		activity.updateReminders();
		activity.uiHandler.sendEmptyMessage(1);
	}
}
