/*
 * Used for unblockTerminal. On result code 0, it drops queued message 1 on the owner's mainHandler
 * and sends it again.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class TerminalOpCallback implements ResultCallback {
	TerminalOpCallback(TerminalDialogClickListener caller) {
		this.caller = caller;
	}
	final TerminalDialogClickListener caller;
	@Override
	public void onResult(int code, Object data) {
		if (code == 0) {
			caller.owner.mainHandler.removeMessages(1);
			caller.owner.mainHandler.sendEmptyMessage(1);
		}
	}
}
