/*
 * Chooses which Wi-Fi configuration screen to open after the check from
 * CheckWifiVersionClickListener, and both outcomes open one. A true result starts
 * ConfigWifiActivity and then shows the hide_wifi_low_version toast; a false result starts
 * ConfigWifi2Activity with no toast.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class CheckWifiVersionCallback implements UpdateResultListener
{
	final CheckWifiVersionClickListener owner;

	CheckWifiVersionCallback(CheckWifiVersionClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(boolean match)
	{
		if (match)
		{
			Intent wifiIntent = new Intent(owner.activity, ConfigWifiActivity.class);
			owner.activity.startActivity(wifiIntent);
			AppUtils.showToastMessage(owner.activity, false, owner.activity.getString(R.string.hide_wifi_low_version));
		} else
		{
			Intent wifiIntent = new Intent(owner.activity, ConfigWifi2Activity.class);
			owner.activity.startActivity(wifiIntent);
		}
	}
}
