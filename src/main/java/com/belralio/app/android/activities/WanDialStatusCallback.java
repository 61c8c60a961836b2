/*
 * Polls the outcome of a WAN dial for ConfigWanActivity. Each reply is parsed into
 * WanInfoResponse; while the dial is unresolved, message 11 is rescheduled on the activity's
 * handler one second later, so this callback runs again. A connected reply ends polling with a
 * success toast and leaves the screen. A down link ends it with an unplugged-cable toast. With the
 * link up and retryCount above 55, it stops and shows an error chosen from connectAttempts.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * WAN拨号状态监控回调
 * 持续检查拨号结果并更新UI显示错误信息
 */
class WanDialStatusCallback implements ResultCallback {
	/** 父Activity引用 */
	final ConfigWanActivity owner;
	
	WanDialStatusCallback(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	
	@Override
	public void onResult(int unused, Object data) {
		WanInfoResponse wi = null;
		try {
			wi = JSON.parseObject((String) data, WanInfoResponse.class);
		} catch (JSONException e) {
			// Unparseable data is treated as not ready yet and polled again.
			if (null != owner.messageHandler) {
				owner.messageHandler.removeMessages(11);
				owner.messageHandler.sendEmptyMessageDelayed(11, 1000);
			}
		}
		// A parse that yields null without throwing schedules nothing, so polling ends here with
		// loading still shown.
		if (null != wi) {
			if (wi.getError() == 0) {
				// 检查连接状态
				if (wi.getConnected() == 1) {
					// 已连接
					owner.dismissLoading();
					owner.pppoeError.setVisibility(View.INVISIBLE);
					AppUtils.showToastMessage(owner, false, owner
							.getString(R.string.succeed_to_dial));

					if (owner.fromSetting) { // 从设置模式直接返回
						owner.finish();
					} else {
						if (owner.alreadyLoggedIn) {
							// skipDisconnect is set only for a user who is already logged in, who
							// goes on to main; the other path goes to login.
							owner.skipDisconnect = true;
							owner.goToMain();
						} else {
							owner.goToLogin();
						}
					}
				} else {
					// Link up but not connected means keep waiting, recording the router's reason
					// code.
					if (wi.getLink() == 1) {
						owner.skipDisconnect = false;
						// Once connectAttempts holds 19 it is never overwritten, so a later
						// different reason cannot replace the account error; a reason of 0 leaves
						// it unchanged.
						if (wi.getReason() > 0
								&& owner.connectAttempts != 19) { // 19,错误帐号
							owner.connectAttempts = wi.getReason();
						}

						// Above 55 the poll gives up; at 55 or below it reschedules message 11.
						if (owner.retryCount > 55) {
							owner.dismissLoading();

							// A value of 19 shows the account/password error, 20 the server error,
							// and any other value the timeout text. Each of the three clears
							// savedUsername and savedPassword.
							if (owner.connectAttempts == 19) { // 帐号或密码错误

								owner.pppoeError
										.setText(owner
												.getString(R.string.invalid_account_psw));
								owner.pppoeError.setVisibility(View.VISIBLE);
								owner.savedUsername = null;
								owner.savedPassword = null;
							} else if (owner.connectAttempts == 20) {
								owner.pppoeError
										.setText(owner
												.getString(R.string.server_failed));
								owner.pppoeError.setVisibility(View.VISIBLE);

								owner.savedUsername = null;
								owner.savedPassword = null;
							} else {
								owner.pppoeError
										.setText(owner
												.getString(R.string.timeout));
								owner.pppoeError.setVisibility(View.VISIBLE);

								owner.savedUsername = null;
								owner.savedPassword = null;
							}
						} else {
							if (null != owner.messageHandler) {
								owner.messageHandler
										.removeMessages(11);
								owner.messageHandler.sendEmptyMessageDelayed(
										11, 1000);
							}

						}
					} else {
						// A down link ends polling at once and leaves pppoeError as it was.
						owner.dismissLoading();
						AppUtils.showToastMessage(owner, false, owner
								.getResources().getString(R.string.wire_unplugged));
					}
				}
			} else {
				// A non-zero error field is treated as transient and polled again.
				if (null != owner.messageHandler) {
					owner.messageHandler.removeMessages(11);
					owner.messageHandler.sendEmptyMessageDelayed(
							11, 1000);
				}
			}
		}
	}
}
