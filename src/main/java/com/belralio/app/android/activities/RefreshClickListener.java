package com.belralio.app.android.activities;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final SearchActivity activity;
	RefreshClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the dialog for adding a hidden network; the clicked view is ignored.
	 */
	@Override
	public void onClick(View v) {
		activity.showAddHiddenDialog();
	}
	
}
