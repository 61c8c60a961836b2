/*
 * Reports the result of a verification-code request on the registration screen, always hiding the
 * loading view first. A non-zero code shows a network error. With code 0 the reply is parsed:
 * result "0" shows the code-sent string, any other result shows its description, and a parse
 * failure shows the failure string.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.Response.VpnResponse.VpnResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnRegSmsCallback implements ResultCallback {
	final VpnRegActivity activity;

	VpnRegSmsCallback(VpnRegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.dismissLoading();
		if (code != 0) {
			AppUtils.showNetError(activity);
		} else {
			VpnResponse response = null;
			try {
				response = JSON.parseObject((String) data, VpnResponse.class);
			} catch (Exception e) {
			}
			if (response != null && "0".equals(response.getResult())) {
				AppUtils.showToastMessage(activity, false,
						activity.getString(R.string.get_validcode_suc));
			} else if (response != null) {
				AppUtils.showToastMessage(activity, false,
						response.getDes());
			} else {
				AppUtils.showToastMessage(activity, false,
						activity.getString(R.string.get_vilicode_fail));
			}
		}

	}

}
