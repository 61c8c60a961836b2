/*
 * Restarts the router search on click. The animation starts before the scan, so it is already
 * running while the scan is in progress.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RescanClickListener implements View.OnClickListener {

	final SearchActivity activity;
	RescanClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startSearchAnimation();
		activity.networkChecker.startScan();
	}
	
}
