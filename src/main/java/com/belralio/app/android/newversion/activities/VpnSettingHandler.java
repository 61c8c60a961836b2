/*
 * Drives the VPN settings state check. Message 1 increments retryCount and then refreshes state,
 * message 1000 ends the check, and other codes are ignored.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Handler;
import android.os.Message;

class VpnSettingHandler extends Handler {
	final VpnSettingActivity activity;

	VpnSettingHandler(VpnSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.retryCount++;
			activity.refreshState();
			break;
		case 1000:
			activity.onStateCheckDone();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
