/*
 * Hides the loading view when a login call returns and passes the code and reply text to the
 * shared response handler, with VpnLoginSuccessCallback receiving the outcome.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnLoginResultCallback implements ResultCallback {
	final VpnLoginActivity activity;

	VpnLoginResultCallback(VpnLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.dismissLoading();
		AppUtils.handleResponse(code, (String) data,
				new VpnLoginSuccessCallback(this));
	}
}
