package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

/**
 * Ignores every result and only holds its RefreshFollowupCallback owner.
 */
class OwnerCallback implements ResultCallback {
	final RefreshFollowupCallback owner;

	OwnerCallback(RefreshFollowupCallback paramRefreshFollowupCallback) {
		this.owner = paramRefreshFollowupCallback;
	}
	@Override
	public void onResult(int paramInt, Object paramObject) {}
}
