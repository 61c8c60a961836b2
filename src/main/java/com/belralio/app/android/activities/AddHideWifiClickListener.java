/*
 * Click handler that forwards any tap to the owning activity's showChannelDialog, whichever view
 * was clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class AddHideWifiClickListener implements View.OnClickListener {
	final AddHideWireLessActivity owner;
	AddHideWifiClickListener(AddHideWireLessActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.showChannelDialog();
	}
}
