/*
 * Handles the reply to the WAN info request sent by refreshNetworkInfo. It dismisses the loading
 * view and, for result code 0, parses the reply string into WanInfoResponse and hands it to
 * updateWanInfo, which checks that the fragment is still attached.
 */
package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanInfoCallback implements ResultCallback {
	final AccountFragment adapter;

	WanInfoCallback(AccountFragment adapter) {
		this.adapter = adapter;

	}

	@Override
	public void onResult(int resultCode, Object Result) {
		AppUtils.dismissLoading();
		if (resultCode == 0) {
			WanInfoResponse response = null;
			try {
				response = JSON.parseObject((String) Result,
						WanInfoResponse.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A failed parse or a nonzero code leaves the WAN fields unchanged and starts no DHCP
			// request.
			if (response != null) {
				adapter.updateWanInfo(response);
			}
		}
	}
}
