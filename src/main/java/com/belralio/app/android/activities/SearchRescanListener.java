/*
 * Starts a new Wi-Fi scan through the activity behind the WifiStateReceiver. No animation is
 * started here.
 */
package com.belralio.app.android.activities;

import android.view.View;

class SearchRescanListener implements View.OnClickListener {

	final SearchActivity.WifiStateReceiver parent;
	SearchRescanListener(SearchActivity.WifiStateReceiver parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		
		parent.activity.networkChecker.startScan();
		
	}
	
}
