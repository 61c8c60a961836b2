package com.belralio.app.android.activities;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final SetPortActivity activity;
	SaveClickListener(SetPortActivity activity) {
		this.activity = activity;
	}

	/**
	 * Delegates saving to the activity.
	 */
	@Override
	public void onClick(View view) {
		activity.save();
	}
	
}
