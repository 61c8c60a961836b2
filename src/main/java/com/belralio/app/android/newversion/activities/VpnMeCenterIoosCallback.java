/*
 * Finishes the me-center save once the router call returns. Code 0 with a parsed reply whose error
 * is 0 shows a success notice and closes the screen. Any other reply shows a failure notice, and a
 * non-zero code shows a network error.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VpnMeCenterIoosCallback implements ResultCallback {
	final VpnMeCenterResponseCallback parent;

	VpnMeCenterIoosCallback(VpnMeCenterResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int resultCode, Object data) {
		if (resultCode == 0) {
			IoosResponse response = null;
			try {
				response = JSON.parseObject((String) data, IoosResponse.class);
			} catch (Exception e) {
			}
			if (response != null && response.getError() == 0) {
				AppUtils.showSetOk(parent.activity);
				parent.activity.finish();
			} else {
				AppUtils.showSetFail(parent.activity);
			}
		} else {
			AppUtils.showNetError(parent.activity.context);
		}

	}

}
