/*
 * Decides what SearchActivity does after a WAN status reply. With a link that is up it moves on to
 * proceedToNext. With a link that is down it opens WAN setup for the reported mode, or for mode 2
 * after polling an unknown mode too long. Without a link it asks for WAN info through
 * WanInfoCallback2. Failures close the WAN check dialog and show "failed".
 */
package com.belralio.app.android.activities;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WanStatusResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanStatusCallback3 implements ResultCallback {

	final SearchActivity activity;
	WanStatusCallback3(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int status, Object data) {
		LogUtil.d("ender", "checkWan data = " + data);
		if (status == 0) {
			WanStatusResponse wanStatus = null;
			try {
				// Only JSONException is caught, so wanStatus stays null on malformed JSON.
				wanStatus = JSON.parseObject((String) data, WanStatusResponse.class);
				if (wanStatus != null) {
					wanStatus.getMode();
				}
			} catch (JSONException e) {
				Log.e("ender", "getWanStatus json parse error!");
			}

			if (wanStatus != null) {
				LogUtil.d("ender", wanStatus.toString());
				if (wanStatus.getWan_link() == 1) {
					if (wanStatus.getConnected() != 0) {
						LogUtil.d("ender", "mAlreadyLogin=" + activity.alreadyLoggedIn);
						activity.proceedToNext();
					} else {
						int mode = wanStatus.getMode();
						// Mode 0 is polled: messages 1 and 11 are scheduled again until
						// retryCount exceeds 15, after which mode 2 is assumed.
						if (mode == 0) {
							// retryCount is only read here. For example, 15 schedules another
							// poll, while 16 gives up and picks mode 2.
							if (activity.retryCount > 15) {
								activity.goToConfigWan(2);
							} else {
								LogUtil.d("ender", "mode unkonwn");
								// Message 1 is sent after 2000 ms and message 11 after 1000 ms, so
								// 11 reaches the handler first.
								activity.messageHandler.sendEmptyMessageDelayed(1, 2000);
								activity.messageHandler.sendEmptyMessageDelayed(11, 1000);
							}
						} else {
							activity.goToConfigWan(mode);
						}
					}
				} else {
					RouterProtocol.getInstance().getWanInfo(0, null, new WanInfoCallback2(this));
				}
			} else {
				// This path dismisses wanCheckDialog without the null check used below.
				activity.wanCheckDialog.dismiss();
				AppUtils.showToastMessage(activity, false, activity.getString(R.string.failed));
			}
		} else {
			if (activity.wanCheckDialog != null) {
				if (activity.wanCheckDialog.isShowing()) {
					activity.wanCheckDialog.dismiss();
				}
			}
			AppUtils.showToastMessage(activity, false, activity.getString(R.string.failed));
		}
	}
	
}
