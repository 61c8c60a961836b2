/*
 * On result code 0, AppBindCallback drops any queued message 1 on the owning MainFragment's
 * mainHandler and sends a new one, so only one is pending.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class AppBindCallback implements ResultCallback {
	final AppDialogClickListener caller;

	AppBindCallback(AppDialogClickListener caller) {
		this.caller = caller;
	}

	public void onResult(int code, Object data) {
		if (code == 0) {
			caller.owner.mainHandler.removeMessages(1);
			caller.owner.mainHandler.sendEmptyMessage(1);
		}
	}
}
