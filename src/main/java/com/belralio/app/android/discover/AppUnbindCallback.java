/*
 * On result code 0, AppUnbindCallback drops any queued message 1 on the owning MainFragment's
 * mainHandler and queues one again, the same way AppBindCallback does.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class AppUnbindCallback implements ResultCallback {
	final AppDialogClickListener caller;

	AppUnbindCallback(AppDialogClickListener caller) {
		this.caller = caller;
	}

	@Override
	public void onResult(int code, Object data) {
		if (code == 0) {
			caller.owner.mainHandler.removeMessages(1);
			caller.owner.mainHandler.sendEmptyMessage(1);
		}
	}
}
