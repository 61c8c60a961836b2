/*
 * Reloads SearchActivity's router list on every reply, since both status and data are ignored,
 * including failures.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class SearchRefreshCallback implements ResultCallback {

	final SearchActivity activity;
	SearchRefreshCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int status, Object data) {
		activity.refreshRouterList();
	}
	
}
