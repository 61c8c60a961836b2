package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ResultRefreshCallback implements ResultCallback {
	final MainFragment owner;

	ResultRefreshCallback(MainFragment paramMainFragment) {
		this.owner = paramMainFragment;
	}

	/**
	 * Always dismisses the loading view. On code 0, any pending message 1 is replaced with a
	 * single new one.
	 */
	@Override
	public void onResult(int paramInt, Object paramObject) {
		AppUtils.dismissLoading();
		if (paramInt == 0) {
			this.owner.mainHandler.removeMessages(1);
			this.owner.mainHandler.sendEmptyMessage(1);
		}
	}
}
