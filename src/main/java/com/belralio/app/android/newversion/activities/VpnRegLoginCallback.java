/*
 * Hides the loading view when the post-registration login call returns and hands the code and
 * reply text to the shared handler, which reports to VpnRegLoginResultCallback.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnRegLoginCallback implements ResultCallback {
	final VpnRegResponseCallback parent;

	VpnRegLoginCallback(VpnRegResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.dismissLoading();
		AppUtils.handleResponse(code, (String) data,
				new VpnRegLoginResultCallback(this));

	}

}
