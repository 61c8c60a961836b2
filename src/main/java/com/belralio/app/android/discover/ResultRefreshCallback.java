/*
 * Always hides the loading view. Only on result code 0 does it replace any queued message 1 on
 * mainHandler with a new one.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ResultRefreshCallback implements ResultCallback {
	final MainFragment owner;

	ResultRefreshCallback(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.dismissLoading();
		if (code == 0) {
			this.owner.mainHandler.removeMessages(1);
			this.owner.mainHandler.sendEmptyMessage(1);
		}
	}
}
