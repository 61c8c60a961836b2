/*
 * On a router request result, cancels a pending refresh timer and re-enables refreshing; only
 * status 0 restarts the host's refresh loop.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class RouterRequestCallback implements ResultCallback {
	private MainFragment host;
	
	RouterRequestCallback(MainFragment host) {
		this.host = host;
	}

	@Override
	public void onResult(int status, Object data) {
		if (host.refreshTimer != null) {
			host.refreshTimer.cancel();
			host.refreshEnabled = true;
		}
		
		if (status == 0) {
			host.refreshLoop();
		}
	}
}
