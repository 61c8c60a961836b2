/*
 * Handles the firmware-status reply from RouterProtocol. It parses the JSON into
 * GetFirmwareResponse, caches the local firmware version and the device id in AppPreferences, and
 * calls checkUpdate with that version.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class FirmwareResponseCallback implements ResultCallback
{
	final FetchFirmwareClickListener parent;
	final int deviceId;

	FirmwareResponseCallback(FetchFirmwareClickListener parent, int deviceId)
	{
		this.parent = parent;
		this.deviceId = deviceId;
	}

	@Override
	public void onResult(int result, Object data)
	{
		AppUtils.dismissLoading();
		// A non-zero result caches nothing and never reaches checkUpdate.
		if (result == 0)
		{
			GetFirmwareResponse response = JSON.parseObject(((String) data), GetFirmwareResponse.class);
			AppPreferences.getInstance().setRouterPassword(response.getLocalfirm_version());
			String temp = response.getLocalfirm_version();
			// Storing this id lets the next click for the same device skip the network request.
			AppPreferences.getInstance().setRouterId(deviceId);
			parent.activity.checkUpdate(temp);
		}
	}
}
