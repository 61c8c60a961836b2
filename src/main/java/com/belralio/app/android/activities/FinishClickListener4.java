/*
 * Closes the SetPortActivity on click, ignoring which view was clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {

	final SetPortActivity activity;
	FinishClickListener4(SetPortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
