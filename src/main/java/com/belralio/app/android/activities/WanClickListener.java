/*
 * Click handler that hands the tapped view itself to the activity's showMorePopup.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanClickListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	WanClickListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		owner.showMorePopup(v);
	}
}
