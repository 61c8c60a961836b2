/*
 * Handles the reply to a WAN settings submission. It always hides the loading indicator, then sets
 * pageShown to false on a zero result code and to true otherwise. On success, a parsed error of
 * 10007 triggers a fresh device-ID login and a toast asking the user to set again. Every other
 * parsed error value, including 0, shows nothing.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanSetPasswordAltCallback implements ResultCallback {

	final ConfigWanActivity owner;
	WanSetPasswordAltCallback(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onResult(int rc, Object data) {
		AppUtils.dismissLoading();
		if (rc == 0) {
			owner.pageShown = false;
			GetWanResponse wr = null;
			try {
				wr = JSON.parseObject((String) data, GetWanResponse.class);
			} catch (JSONException ignored) {
			}
			if (null != wr) {
				if (wr.getError() == 10007) {
					RouterProtocol.loginWithDeviceId(owner);
					AppUtils.showToastMessage(owner, false,
							owner.getString(R.string.set_fail_re_set));
				}
			}
		} else {
			owner.pageShown = true;
		}
	}
}
