/*
 * Used for blockTerminal. On result code 0, it replaces any queued message 1 on the owner's
 * mainHandler with a new one.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class TerminalBindCallback implements ResultCallback {
	final TerminalDialogClickListener caller;

	TerminalBindCallback(TerminalDialogClickListener caller) {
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
