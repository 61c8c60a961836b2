/*
 * Click handler kept by SetPortActivity that forwards every click to that activity and ignores
 * which view was tapped.
 */
package com.belralio.app.android.activities;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final SetPortActivity activity;
	SaveClickListener(SetPortActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the activity's protocol picker.
	 */
	@Override
	public void onClick(View view) {
		activity.showProtocolPicker();
	}
	
}
