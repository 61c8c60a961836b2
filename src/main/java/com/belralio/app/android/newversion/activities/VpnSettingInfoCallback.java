/*
 * Processes each VPN info reply and schedules the next poll through the activity's handler. A
 * reply that fails to parse or reports an error ends the call. When a handler is present, connect
 * 0 resets toggleAttempts and either shows failure text once retryCount passes maxRetries or
 * reposts message 1 after timeoutMs. Any other connect value raises toggleAttempts and reposts
 * until the count reaches 3.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.VpnInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class VpnSettingInfoCallback implements ResultCallback {
	final VpnSettingActivity activity;

	VpnSettingInfoCallback(VpnSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int resultCode, Object data) {
		try {
			// If parsing throws, vpnInfo keeps the previous reply, which is not processed again.
			activity.vpnInfo = JSON.parseObject((String) data, VpnInfoResponse.class);
		} catch (Exception e) {
			return;
		}
		if (activity.vpnInfo == null || activity.vpnInfo.getError() != 0) {
			return;
		}
		if (activity.vpnInfo.getConnect() == 0) {
			if (activity.handler != null) {
				// Gives up and shows the failure status once retryCount exceeds maxRetries.
				if (activity.retryCount > activity.maxRetries) {
					activity.toggleAttempts = 0;
					activity.vpnStateView.setText("拨号失败");
				} else {
					activity.toggleAttempts = 0;
					// Removing any pending message 1 first keeps a single poll queued, so
					// overlapping replies do not stack extra refreshes.
					activity.handler.removeMessages(1);
					activity.handler.sendEmptyMessageDelayed(1, activity.timeoutMs);
				}
			}
		} else {
			activity.toggleAttempts++;
			if (activity.toggleAttempts >= 3) {
				activity.vpnStateView.setText("已启用");
			} else {
				switch (activity.toggleAttempts) {
				default:
					activity.handler.removeMessages(1);
					activity.handler.sendEmptyMessageDelayed(1, activity.timeoutMs);
					break;
				}

			}
		}
	}

}
