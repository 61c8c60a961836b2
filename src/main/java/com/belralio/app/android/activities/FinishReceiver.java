/*
 * Finishes the SearchActivity on any broadcast delivered here; which actions arrive depends on the
 * filter used at registration.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

	final SearchActivity activity;
	FinishReceiver(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
