package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

/**
 * Receives the answer to the firmware version check. A required update keeps the user on the
 * search screen with a toast. Otherwise it opens ConfigWireLessActivity and finishes
 * SearchActivity.
 */
class PermissionResultCallback implements UpdateResultListener {

	final PermissionCheckClickListener parent;
	PermissionResultCallback(PermissionCheckClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean needUpdate) {
			if (needUpdate) {
				AppUtils.showToastMessage(parent.activity, false, parent.activity.getString(R.string.low_version));
			} else {
				Intent intent = new Intent(parent.activity, ConfigWireLessActivity.class);// 设置区
				// already_login is added only when the user is logged in and no relogin is
				// pending, so both flags must be set correctly before the check runs.
				if (parent.activity.alreadyLoggedIn && !parent.activity.needRelogin) {
					intent.putExtra("already_login", true);
				}
	
				parent.activity.startActivity(intent);
				// Finishing after startActivity takes the search screen off the back stack.
				parent.activity.finish();
			}
	}
	
}
