package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class WanInfoClickListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	WanInfoClickListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		// Starts GetWanInfoActivity2 with no extras, and this screen stays underneath it.
		Intent intent = new Intent(
				owner,
				GetWanInfoActivity2.class);
		owner.startActivity(intent);
	}
}
