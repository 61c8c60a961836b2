/*
 * Copies WAN settings read from the router into ConfigWanActivity. A successful parsed reply
 * updates cloneMac, the saved credential and static-IP fields, and their edit boxes. When opened
 * from settings it always adopts the router's mode. Unless keepCurrentMode is set, it also shows
 * the matching form and tab for modes 1 to 4.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanSettingsLoadWithModeCallback implements ResultCallback {

	final ConfigWanActivity owner;
	final boolean keepCurrentMode;

	WanSettingsLoadWithModeCallback(
			final ConfigWanActivity activity, boolean keepMode) {
		this.owner = activity;
		this.keepCurrentMode = keepMode;
	}

	@Override
	public void onResult(int rc, Object data) {
		// advanceText is re-enabled before the result code is checked, so even a failed load
		// unlocks it.
		owner.advanceText.setEnabled(true);
		AppUtils.dismissLoading();
		if (rc == 0) {
			GetWanResponse wan = null;
			try {
				wan = JSON.parseObject((String) data, GetWanResponse.class);
			} catch (JSONException ignored) {
			}
			if (null != wan) {
				owner.cloneMac = wan.getMac();
				String user = wan.getUser();
				String passwd = wan.getPasswd();

				owner.savedUsername = user;
				owner.savedPassword = passwd;
				owner.accountEdit.setText(user);
				owner.passwordEdit.setText(passwd);

				String ip = wan.getIp();
				String dns = wan.getDns();
				String gateway = wan.getGw();
				String netmask = wan.getMask();

				owner.savedIp = ip;
				owner.savedDns = dns;
				owner.savedGateway = gateway;
				owner.savedNetmask = netmask;

				owner.ipEdit.setText(ip);
				owner.dnsEdit.setText(dns);
				owner.gatewayEdit.setText(gateway);
				owner.netmaskEdit.setText(netmask);

				if (owner.fromSetting) {
					// wanMode follows the router even when keepCurrentMode is true; only switching
					// the visible form is skipped.
					owner.wanMode = wan.getMode();
					if (!keepCurrentMode) {
						switch (owner.wanMode) {
						case 1:
							owner.showDynamicMode();
							owner.selectDynamicTab();
							break;

						case 2:
							owner.showPppoeMode();
							owner.selectPppoeTab();
							break;

						case 3:
							owner.showStaticMode();
							owner.selectStaticTab();
							break;

						case 4:
							// Mode 4 shows the router list before selecting its tab, the reverse
							// of the order used for modes 1 to 3.
							owner.showRouterList();
							owner.selectWirelessTab();
							break;
						}
					}
				}

			}
		}
	}
}
