package com.belralio.app.android.activities;

import android.view.View;

class RetryScanListener implements View.OnClickListener {

	final SearchActivity.WifiStateReceiver parent;
	RetryScanListener(SearchActivity.WifiStateReceiver parent) {
		this.parent = parent;
	}

	/**
	 * Several routers were found: the select page lists them.
	 */
	@Override
	public void onClick(View v) {
		parent.activity.showSelectPage();
	}
	
}
