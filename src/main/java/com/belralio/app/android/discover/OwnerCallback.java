/*
 * OwnerCallback is a result callback that ignores its code and data and keeps only a reference to
 * its RefreshFollowupCallback.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class OwnerCallback implements ResultCallback {
	final RefreshFollowupCallback owner;

	OwnerCallback(RefreshFollowupCallback owner) {
		this.owner = owner;
	}
	@Override
	public void onResult(int code, Object data) {}
}
