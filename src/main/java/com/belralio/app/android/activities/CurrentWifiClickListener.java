/*
 * Fills SearchActivity.selectedSsid from the network the device is on, then hands over to
 * onConnected; when Wi-Fi is off it only shows a toast.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class CurrentWifiClickListener implements View.OnClickListener {

	final SearchActivity activity;
	CurrentWifiClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (AppUtils.isWifiActive(activity)) {
			WifiManager wifiManager = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			wifiManager.getWifiState();
			WifiInfo info = wifiManager.getConnectionInfo();
			String ssid;
			if (info != null) {
				// Android returns a UTF-8 SSID wrapped in double quotes, so the quotes are
				// stripped, e.g. "\"HomeNet\"" becomes HomeNet.
				ssid = info.getSSID().replace("\"", "");
			} else {
				// "null" is a marker for "no connection info" that the next check turns into the
				// localized unknown-SSID text.
				ssid = "null";
			}
			activity.selectedSsid = ssid;
			if (activity.selectedSsid.equals("null")) {
				activity.selectedSsid = activity.getString(R.string.unknow_ssid);
			}
			// selectedSsid has to be set before onConnected runs, so the activity sees the chosen
			// name.
			activity.onConnected();
		} else {
			AppUtils.showToastMessage(activity, false, activity.getString(R.string.nowifi));
		}
	}
	
}
