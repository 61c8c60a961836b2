package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class RefreshCallback implements ResultCallback {
	final MainFragment owner;

	RefreshCallback(MainFragment paramMainFragment) {
		this.owner = paramMainFragment;
	}

	/**
	 * Reloads devices for every result code, failures included.
	 */
	@Override
	public void onResult(int paramInt, Object paramObject) {
		this.owner.checkBindDevice();
	}
}
