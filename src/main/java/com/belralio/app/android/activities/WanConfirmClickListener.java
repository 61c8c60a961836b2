/*
 * Click handler that opens the activity's clone-MAC dialog through showCloneMacDialog on any tap.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanConfirmClickListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	WanConfirmClickListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		owner.showCloneMacDialog();
	}
}
