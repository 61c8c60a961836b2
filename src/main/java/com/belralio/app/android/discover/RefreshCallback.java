/*
 * RefreshCallback re-runs owner.checkBindDevice() after any result, whether it succeeded or
 * failed.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class RefreshCallback implements ResultCallback {
	final MainFragment owner;

	RefreshCallback(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int code, Object data) {
		this.owner.checkBindDevice();
	}
}
