/*
 * Handles the popup menu's logout button. It dismisses the popup, then runs the same sign-out
 * steps as AccountFragment.logout: it clears the selected tab, SSID, device id and saved account,
 * closes the TCP link, disables push and opens LoginActivity. A local broadcast then closes
 * MainActivity.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;

import com.umeng.message.PushAgent;
import com.belralio.app.android.activities.LoginActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppUtils;

class LogoutListener implements View.OnClickListener {
	final AccountFragment adapter;

	LogoutListener(AccountFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// popupWindow is set here because this listener is only attached inside showPopupMenu
		// after the window is created.
		adapter.popupWindow.dismiss();
		AppPreferences.getInstance().selectedTab = 0;
		AppPreferences.getInstance().setSsid("", adapter.activity);
		AppPreferences.getInstance().setDeviceId(0, adapter.activity);
		AppUtils.saveAccount(adapter.activity, null);
		adapter.activity.getService().closeTcp();
		PushAgent.getInstance(adapter.getActivity()).disable();
		Intent intent = new Intent(adapter.activity, LoginActivity.class);
		adapter.startActivity(intent);
		adapter.localBroadcastManager.sendBroadcast(new Intent("finish_main_activity"));
	}
}
