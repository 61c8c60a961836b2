/*
 * Each listener holds the one ScanResult it was built for, so every row or button gets its own
 * instance. A click hands that result to the activity reached through the WifiStateReceiver.
 */
package com.belralio.app.android.activities;

import android.net.wifi.ScanResult;
import android.view.View;

class ScanResultConnectListener implements View.OnClickListener {

	final SearchActivity.WifiStateReceiver parent;
	final ScanResult result;
	ScanResultConnectListener(SearchActivity.WifiStateReceiver parent,
			ScanResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void onClick(View view) {
		parent.activity.handleScanResultClick(result);
	}
	
}
