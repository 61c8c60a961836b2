/*
 * Opens ConfigWanActivity in save mode with WAN mode 2 and the temporary bind id from
 * AppPreferences. SearchActivity stays open underneath.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.application.AppPreferences;

class WanConfigClickListener implements View.OnClickListener {

	final SearchActivity activity;
	WanConfigClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ConfigWanActivity.class);// 网络 设置
		intent.putExtra("save", true);
		intent.putExtra("need_to_bind_device", AppPreferences.getInstance().getTempBindId(activity));
		intent.putExtra("wan_mode", 2);
		// Only alreadyLoggedIn is checked here, unlike the firmware path, which also requires that
		// no relogin is pending.
		if (activity.alreadyLoggedIn) {
			intent.putExtra("already_login", true);
		}

		activity.startActivity(intent);
	}
	
}
