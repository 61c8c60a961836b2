/*
 * Forwards an app action from a terminal list row to the host's mode popup, passing the MAC
 * string, app id and anchor view.
 */
package com.belralio.app.android.discover;

import android.view.View;

import com.belralio.app.android.adapter.TerminalListAdapter.AppActionListener;

class ItemActionCallback implements AppActionListener {
	private MainFragment host;
	
	ItemActionCallback(MainFragment host) {
		this.host = host;
	}

	@Override
	public void onAppAction(String mac, int appId, View view) {
		host.showModePopup(mac, appId, view);
	}
}
