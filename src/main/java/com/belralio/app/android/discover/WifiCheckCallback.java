/*
 * Result of the 1.19.0 firmware comparison: true shows the update dialog, false opens the Wi-Fi
 * settings screen.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.utils.UpdateResultListener;

class WifiCheckCallback implements UpdateResultListener {
	final AccountFragment adapter;

	WifiCheckCallback(AccountFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			adapter.showUpdateDialog();
		} else {
			adapter.openWifiSettings();
		}
	}
}
