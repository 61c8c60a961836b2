/*
 * Gets the router firmware version and passes it to the settings screen's checkUpdate. It reuses
 * the value cached in AppPreferences when that value belongs to the current device, and otherwise
 * fetches it through RouterProtocol.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class FetchFirmwareClickListener implements View.OnClickListener
{
	final SettingActivity activity;

	FetchFirmwareClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		String version = AppPreferences.getInstance().getRouterPassword();
		int preferenceDeviceId = AppPreferences.getInstance().getDeviceId(activity);
		int lastRouterId = AppPreferences.getInstance().getRouterId();
		// With device id 5 and cached router id 5, the stored version is used and no request is
		// made; a cached id of 3, or no stored version, triggers a fetch.
		if (version != null && preferenceDeviceId == lastRouterId)
		{
			LogUtil.d("temp = " + version);
			activity.checkUpdate(version);
		} else
		{
			AppUtils.showLoadingView(activity);
			RouterProtocol.getInstance().getFirmStatus(preferenceDeviceId, activity.service, new FirmwareResponseCallback(this, preferenceDeviceId));
		}
	}
}
