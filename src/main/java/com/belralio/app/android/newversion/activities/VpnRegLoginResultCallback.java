/*
 * Reports the automatic login that follows registration, reaching the activity through two parent
 * links. Success toasts the success string, calls setG3Enabled(true) on the application object and
 * closes the registration screen. A coded failure only toasts the generic failure string.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class VpnRegLoginResultCallback implements StringCallback {
	final VpnRegLoginCallback parent;

	VpnRegLoginResultCallback(VpnRegLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onMessage(String message) {
		AppUtils.showToast(parent.parent.activity,
				parent.parent.activity.getString(R.string.login_succeed));
		BelraLioApplication application = (BelraLioApplication) parent.parent.activity
				.getApplication();
		application.setG3Enabled(true);
		parent.parent.activity.finish();
	}

	@Override
	public void onMessageWithCode(String message, int code) {
		AppUtils.showToast(parent.parent.activity,
				parent.parent.activity.getString(R.string.login_failed_nowhy));
	}
}
