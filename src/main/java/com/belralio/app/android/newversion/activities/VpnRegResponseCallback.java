/*
 * Handles the registration reply and, on success, logs in straight away. Result "0" toasts the
 * success string, shows the loading view again and sends the stored device id, the bound service,
 * and the phone and password texts to setVpnInfo, with VpnRegLoginCallback taking the reply. Other
 * parsed replies show their description, and an unparsable reply shows the data-error string.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.VpnResponse.VpnResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnRegResponseCallback implements ResultCallback {
	final VpnRegActivity activity;

	VpnRegResponseCallback(VpnRegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int resultCode, Object data) {
		AppUtils.dismissLoading();
		VpnResponse response = null;
		try {
			response = JSON.parseObject((String) data, VpnResponse.class);
		} catch (Exception e) {
		}
		if (response != null && "0".equals(response.getResult())) {
			AppUtils.showToast(activity,
					activity.getString(R.string.regist_succeed));

			// Loading was dismissed above; VpnRegLoginCallback dismisses this second loading view
			// when the login returns.
			AppUtils.showLoadingView(activity);
			int deviceId = AppPreferences.getInstance().getDeviceId(activity);
			RouterProtocol
					.getInstance()
					.setVpnInfo(deviceId,
							activity.service,
							new VpnRegLoginCallback(this),
							activity.phoneInput.getText().toString(),
							activity.passwordInput.getText().toString());
		} else if (response != null)
			AppUtils.showToast(activity, response.getDes());
		else {
			AppUtils.showToast(activity,
					activity.getString(R.string.data_error));
		}
	}

}
