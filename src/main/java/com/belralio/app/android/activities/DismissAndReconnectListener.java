package com.belralio.app.android.activities;

import android.view.View;

class DismissAndReconnectListener implements View.OnClickListener {

	final SearchActivity activity;
	DismissAndReconnectListener(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the cable dialog first, then checks the connection again.
	 */
	@Override
	public void onClick(View v) {
		activity.wireCheckDialog.dismiss();
		activity.onConnected();
	}
	
}
