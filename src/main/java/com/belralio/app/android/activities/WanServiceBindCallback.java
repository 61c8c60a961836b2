/*
 * Once MainService is bound, builds the activity's views, then queries WAN status when opened from
 * settings or WAN info otherwise, and finally resets and starts a scan.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class WanServiceBindCallback implements BaseServiceActivity.ServiceReadyListener {

	final ConfigWanActivity owner;
	WanServiceBindCallback(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onServiceBound(MainService service) {
		owner.initViews();
		// 从设置模式加载WAN设置，否则加载路由器信息
		if (owner.fromSetting) {
			owner.queryWanStatus(false);
		} else {
			owner.queryWanInfo(false);
		}
		owner.resetAndScan(false);
	}

}
