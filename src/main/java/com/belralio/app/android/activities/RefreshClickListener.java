package com.belralio.app.android.activities;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final SearchActivity activity;
	RefreshClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Delegates to the activity's refresh; the clicked view is ignored.
	 */
	@Override
	public void onClick(View arg0) {
		activity.refresh();
	}
	
}
