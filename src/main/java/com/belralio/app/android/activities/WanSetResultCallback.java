/*
 * Handles the reply to a WAN settings submission for ConfigWanActivity. Errors 0 and -1 are
 * handled alike: retry counters reset, message 12 is sent at once on the handler, and then
 * shouldSave chooses between a success notice and retryDial. Error 10007 logs in again with the
 * device ID and asks the user to set again. Other errors show a failed-to-set toast, and a
 * non-zero code or unparseable reply only dismisses loading.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanSetResultCallback implements ResultCallback {

	final ConfigWanActivity owner;
	WanSetResultCallback(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onResult(int rc, Object data) {
		if (rc == 0) {
			GetWanResponse wr = null;
			try {
				wr = JSON.parseObject((String) data, GetWanResponse.class);
			} catch (JSONException ignored) {
			}
			if (null != wr) {
				if (wr.getError() == 0) { // 提交成功
					// Zeroing retryCount and connectAttempts gives the next dial poll its full
					// count of checks and clears any stored reason code.
					owner.retryCount = 0;
					owner.connectAttempts = 0;
					if (null != owner.messageHandler) {
						owner.messageHandler.removeMessages(12);
						owner.messageHandler.sendEmptyMessage(12);
					}


					// With shouldSave set, only the success notice is shown and loading dismissed;
					// otherwise retryDial starts the dial.
					if (owner.shouldSave) {
						AppUtils.showSetOk(owner.context);
						
						AppUtils.dismissLoading();

						owner.dismissLoading();
					} else {
						owner.retryDial();
					}
				} else {
					owner.dismissLoading();
					// Error -1 takes the same path as success; the loading indicator was already
					// dismissed above.
					if (wr.getError() == -1) {
						owner.retryCount = 0;
						owner.connectAttempts = 0;
						if (null != owner.messageHandler) {
							owner.messageHandler.removeMessages(12);
							owner.messageHandler.sendEmptyMessage(12);
						}

						if (owner.shouldSave) {
							AppUtils.showSetOk(owner.context);
							
							AppUtils.dismissLoading();

							owner.dismissLoading();
						} else {
							owner.retryDial();
						}
					} else if (wr.getError() == 10007) {
						// On 10007 the request is not resent; the user is asked to set again after
						// the device-ID login.
						RouterProtocol.loginWithDeviceId(owner);
						AppUtils.showToastMessage(owner, false,
								owner.getString(R.string.set_fail_re_set));
					} else {
						AppUtils.showToastMessage(owner, false,
								owner.getString(R.string.failed_to_set));
					}
				}
			} else {
				owner.dismissLoading();
			}
		} else {
			owner.dismissLoading();
		}
	}
}
