/*
 * Handles the AP query reply by parsing it into a GetApResponse and, only when its error is 0,
 * recording whether an app reminder is pending and showing or hiding the fragment's menu. It then
 * refreshes the activity's tabs and sends two local broadcasts.
 */
package com.belralio.app.android.discover;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.services.ResultCallback;

class ApResponseCallback implements ResultCallback {
	final MainFragment owner;
	ApResponseCallback(final MainFragment owner){
		this.owner = owner;
	}
	@Override
	public void onResult(int errorCode, Object response) {
		GetApResponse apResponse = null;
		try {
			apResponse = JSON.parseObject((String) response,
					GetApResponse.class);
		} catch (Exception e) {
		}
		if (null != apResponse && apResponse.getError() == 0) {
			String pass = apResponse.getPasswd();
			// A non-empty password clears the app reminder, and the menu then stays visible only
			// while a Wi-Fi reminder is still pending.
			if (null != pass && pass.length() != 0) {
				AppPreferences.getInstance()
						.setAppRemindPending(false);
				if (AppPreferences.getInstance().isWifiRemindPending()) {
					owner.showMenu();
				} else {
					owner.hideMenu();
				}
			} else {
				AppPreferences.getInstance()
						.setAppRemindPending(true);
				owner.showMenu();
			}

			// The tab refresh is skipped when the fragment is detached, but the broadcasts below
			// are still sent.
			if(owner.isAdded()){
				((MainActivity) owner.getActivity())
						.refreshTabs();
			}
		
			owner.localBroadcastManager.sendBroadcast(new Intent(
					"refresh_reminder"));

			owner.localBroadcastManager.sendBroadcast(new Intent(
					"connection_resumed"));
		}
	}
}
