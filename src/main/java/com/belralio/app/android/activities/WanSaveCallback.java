/*
 * After a WAN save request, a zero result code hides the loading indicator and starts
 * dialInternet. Any other code does nothing, so the indicator stays up.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanSaveCallback implements ResultCallback {

	final ConfigWanActivity owner;
	WanSaveCallback(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onResult(int rc, Object data) {
		if (rc == 0) {
			AppUtils.dismissLoading();
			owner.dialInternet();
		}
	}
}
