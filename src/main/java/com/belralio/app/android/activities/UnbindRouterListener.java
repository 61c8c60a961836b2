/*
 * Starts the same UpdateActivity that OpenUpdateListener opens, but with the boolean extra
 * router_unbind set to true, and does not finish settings.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class UnbindRouterListener implements View.OnClickListener
{
	final SettingActivity activity;

	UnbindRouterListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent updateIntent = new Intent(activity, UpdateActivity.class);
		updateIntent.putExtra("router_unbind", true);
		activity.startActivity(updateIntent);
	}
}
