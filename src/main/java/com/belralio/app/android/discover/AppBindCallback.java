package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class AppBindCallback implements ResultCallback {
	final AppDialogClickListener caller;

	AppBindCallback(AppDialogClickListener paramAppDialogClickListener) {
		this.caller = paramAppDialogClickListener;
	}

	/**
	 * On code 0, replaces any pending message 1 with one. Other codes are ignored.
	 */
	public void onResult(int paramInt, Object paramObject) {
		if (paramInt == 0) {
			caller.owner.mainHandler.removeMessages(1);
			caller.owner.mainHandler.sendEmptyMessage(1);
		}
	}
}
