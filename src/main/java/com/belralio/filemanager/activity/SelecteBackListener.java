/*
 * Back button that calls the activity's onBackPressed, so it acts like the system back key.
 */
package com.belralio.filemanager.activity;

import android.view.View;

/* package */class SelecteBackListener implements View.OnClickListener {
	final SelecteActivity activity;

	SelecteBackListener(SelecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
