/*
 * ReloadCallback calls owner.checkBindDevice() after every result, without looking at the code or
 * the data.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class ReloadCallback implements ResultCallback {
	final MainFragment owner;

	ReloadCallback(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int code, Object data) {
		this.owner.checkBindDevice();
	}
}
