package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class ReloadCallback implements ResultCallback {
	final MainFragment owner;

	ReloadCallback(MainFragment paramMainFragment) {
		this.owner = paramMainFragment;
	}

	/**
	 * Reloads devices regardless of the result code or data.
	 */
	@Override
	public void onResult(int paramInt, Object paramObject) {
		this.owner.checkBindDevice();
	}
}
