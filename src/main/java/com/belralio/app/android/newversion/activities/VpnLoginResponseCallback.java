/*
 * Handles the login reply: it hides the loading view and parses the JSON into a VpnResponse.
 * Result "0" continues the login through the bound service; any other parsed result shows the
 * reply's description.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.VpnResponse.VpnResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnLoginResponseCallback implements ResultCallback {
	final VpnLoginActivity activity;

	VpnLoginResponseCallback(VpnLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int resultCode, Object data) {
		AppUtils.dismissLoading();
		VpnResponse response = new VpnResponse();
		try {
			// If parsing throws, response stays the default object, which is not null, so the else
			// branch still runs.
			response = JSON.parseObject((String) data, VpnResponse.class);
		} catch (Exception e) {
		}

		if (response != null && "0".equals(response.getResult())) {
			activity.submitLoginWithService();
		} else if (response != null)
			AppUtils.showToast(activity, response.getDes());
	}

}
