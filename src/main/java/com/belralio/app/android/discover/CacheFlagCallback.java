/*
 * Result callback that sets the shared static initialized flag in app preferences when the request
 * reports status 0, and does nothing for any other status.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;

class CacheFlagCallback implements ResultCallback {
	private MainFragment host;
	
	CacheFlagCallback(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onResult(int status, Object data) {
		if (status == 0) {
			AppPreferences.getInstance();
			AppPreferences.isInitialized = true;
		}
	}
}
