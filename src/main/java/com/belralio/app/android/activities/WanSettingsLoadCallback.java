/*
 * Copies WAN settings read from the router into ConfigWanActivity. A successful parsed reply
 * updates cloneMac, the saved credential and static-IP fields, and their edit boxes. When the
 * screen was opened from settings and keepCurrentMode is false, it also adopts the router's mode
 * and shows the form and tab for modes 1 to 3. Any other mode still sets wanMode but leaves the
 * visible form unchanged.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * WAN设置加载回调监听器
 * 处理从路由器加载的WAN配置信息，更新UI显示
 */
class WanSettingsLoadCallback implements ResultCallback {
	/** 父Activity引用 */
	final ConfigWanActivity owner;
	/** 是否保持当前模式，不切换UI显示 */
	final boolean keepCurrentMode;
	
	WanSettingsLoadCallback(final ConfigWanActivity activity,
			boolean keepMode) {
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
				
				// 更新用户名密码显示
				owner.savedUsername = user;
				// The saved fields hold the values as loaded, while the edit boxes below start
				// with the same text and may later be changed by the user.
				owner.savedPassword = passwd;
				owner.accountEdit.setText(user);
				owner.passwordEdit.setText(passwd);
				
				// 更新静态IP配置显示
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

				// 根据工作模式打开对应的配置界面
				if (owner.fromSetting && !keepCurrentMode) {
					// wanMode is overwritten only under this condition, so with keepCurrentMode
					// set it keeps the value already held.
					owner.wanMode = wan.getMode();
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
					}
				}
			}
		}
	}

}
