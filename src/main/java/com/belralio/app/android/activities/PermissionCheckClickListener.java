/*
 * Starts a firmware version check on click; PermissionResultCallback handles the answer and
 * decides whether setup may go on.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppVersion;
import com.belralio.app.android.utils.FirmwareVersionChecker;

class PermissionCheckClickListener implements View.OnClickListener {

	final SearchActivity activity;
	PermissionCheckClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FirmwareVersionChecker.checkFirmwareVersion(AppVersion.currentVersion, activity,
    			new PermissionResultCallback(this), null);
	}
	
}
