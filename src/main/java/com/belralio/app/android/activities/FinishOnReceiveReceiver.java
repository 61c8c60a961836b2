/*
 * Finishes the settings screen whenever any broadcast reaches this receiver; the intent's action
 * and extras are not examined.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishOnReceiveReceiver extends BroadcastReceiver
{
	final SettingActivity activity;

	FinishOnReceiveReceiver(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.finish();
	}
}
