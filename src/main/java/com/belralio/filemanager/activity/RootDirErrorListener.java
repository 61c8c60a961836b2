/*
 * Upload-error action for RootDirActivity that posts message 103 with code 20100000;
 * RootDirHandler shows the no-device view for that code.
 */
package com.belralio.filemanager.activity;

import com.belralio.filemanager.callback.Action;

/* package */class RootDirErrorListener implements Action {
	final RootDirActivity activity;

	RootDirErrorListener(RootDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		activity.handler
				.obtainMessage(103,
						Integer.valueOf(20100000)).sendToTarget();
	}
}
