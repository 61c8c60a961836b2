/*
 * Passes each service result's error code and data unchanged to the owner fragment's
 * handleApResponse().
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

class ServiceEventCallback implements ResultCallback {

	final MainFragment owner;

	ServiceEventCallback(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, Object data) {
		owner.handleApResponse(errorCode, data);
	}
}
