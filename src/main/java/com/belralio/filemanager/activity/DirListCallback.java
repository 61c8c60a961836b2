/*
 * Routes a directory-listing result to SelecteActivity's handler. Code 0 posts 102 with the reply,
 * and other codes post 103 with the code in arg1.
 */
package com.belralio.filemanager.activity;

import com.belralio.app.android.services.ResultCallback;

/* package */class DirListCallback implements ResultCallback {
	final SelecteActivity activity;

	DirListCallback(SelecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int i, Object obj) {
		if (i == 0)
			activity.handler.obtainMessage(102,
					obj).sendToTarget();
		else
			activity.handler.obtainMessage(103, i, 0,
					obj).sendToTarget();
	}
}
