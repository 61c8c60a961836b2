/*
 * Click handler that closes the owning ConfigWanActivity by calling finish on any tap.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	FinishClickListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
