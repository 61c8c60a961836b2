/*
 * Forwards a folder-creation result to SelecteActivity's handler. Code 0 posts message 104 with
 * the reply, and any other code posts 105 with the code in arg1.
 */
package com.belralio.filemanager.activity;

import com.belralio.app.android.services.ResultCallback;

/* package */class CreateFolderCallback implements ResultCallback {
	final SelecteActivity activity;

	CreateFolderCallback(SelecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int i, Object obj) {
		if (i == 0) {
			activity.handler.obtainMessage(104, obj)
					.sendToTarget();
		} else {
			activity.handler.obtainMessage(105,
					i, 0, obj).sendToTarget();
		}
	}
}
