/*
 * Passes AppUtils.handleResponse results back to RootDirActivity's handler. A plain message is
 * posted as 102 with its text, and a message with a code is posted as 103 with that code.
 */
package com.belralio.filemanager.activity;

import com.belralio.app.android.utils.StringCallback;

class RootDirResultCallback implements StringCallback {

	final RootDirRequestCallback parent;

	RootDirResultCallback(RootDirRequestCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onMessage(String s) {
		this.parent.activity.handler.obtainMessage(102,
				s).sendToTarget();
	}

	@Override
	public void onMessageWithCode(String s, int i) {
		this.parent.activity.handler.obtainMessage(
				103, Integer.valueOf(i)).sendToTarget();
	}
}
