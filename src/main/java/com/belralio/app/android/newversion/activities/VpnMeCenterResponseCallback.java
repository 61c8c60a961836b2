/*
 * Handles the server reply on the me-center screen and, on success, chains a second call to the
 * router. Result "0" calls setG3Enabled(true) and passes the stored device id and the bound
 * service to setVpnInfo with empty account strings; VpnMeCenterIoosCallback handles that call's
 * outcome. Other parsed replies show their description, and an unparsable reply shows the timeout
 * string.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Response.VpnResponse.VpnResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnMeCenterResponseCallback implements ResultCallback {
	final VpnMeCenterActivity activity;

	VpnMeCenterResponseCallback(VpnMeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int resultCode, Object data) {
		// Only -1 is treated as a network failure; every other code still goes on to parse the
		// data.
		if (resultCode == -1) {
			AppUtils.showNetError(activity);
		} else {
			VpnResponse response = null;
			try {
				response = JSON.parseObject((String) data, VpnResponse.class);
			} catch (Exception e) {

			}
			if (response != null && response.getResult().equals("0")) {
				BelraLioApplication application = (BelraLioApplication) activity
						.getApplication();
				application.setG3Enabled(true);

				int deviceId = AppPreferences.getInstance().getDeviceId(
						activity);
				RouterProtocol.getInstance()
						.setVpnInfo(deviceId, activity.service,
								new VpnMeCenterIoosCallback(this), "", "");
			} else if (response != null) {
				AppUtils.showToast(activity, response.getDes());
			} else {
				AppUtils.showToast(activity,
						activity.getString(R.string.timeout));
			}
		}
	}

}
