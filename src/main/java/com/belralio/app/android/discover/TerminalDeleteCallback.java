/*
 * Paired with the loading view shown before clearHostRule. It dismisses that view for every result
 * code and queues a refresh only on code 0.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TerminalDeleteCallback implements ResultCallback {
	final TerminalDialogClickListener caller;

	TerminalDeleteCallback(TerminalDialogClickListener caller) {
		this.caller = caller;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.dismissLoading();
		if (code == 0) {
			caller.owner.mainHandler.removeMessages(1);
			caller.owner.mainHandler.sendEmptyMessage(1);
		}
	}
}
