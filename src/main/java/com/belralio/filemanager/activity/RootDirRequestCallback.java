/*
 * Receives the file-list result. Code 0 passes the reply text to AppUtils.handleResponse with a
 * RootDirResultCallback, code -1 posts 103 directly, and any other code is ignored.
 */
package com.belralio.filemanager.activity;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/* package */class RootDirRequestCallback implements ResultCallback {
	final RootDirActivity activity;

	RootDirRequestCallback(RootDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int i, Object obj) {
		if (i == 0) {
			AppUtils.handleResponse(i, obj.toString(),
					new RootDirResultCallback(this));
		} else if (i == -1) {
			activity.handler.obtainMessage(
					103, Integer.valueOf(i)).sendToTarget();
		}
	}
}
