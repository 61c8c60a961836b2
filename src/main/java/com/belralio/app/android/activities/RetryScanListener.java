package com.belralio.app.android.activities;

import android.view.View;

class RetryScanListener implements View.OnClickListener {

	final SearchActivity.WifiStateReceiver parent;
	RetryScanListener(SearchActivity.WifiStateReceiver parent) {
		this.parent = parent;
	}

	/**
	 * Search state is reset before a new search begins.
	 */
	@Override
	public void onClick(View arg0) {
		parent.activity.resetSearch();
		parent.activity.search();
	}
	
}
