/*
 * Calls the owner fragment's startPopupTimer() on every broadcast it receives, ignoring the
 * context and intent.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReceiverCallback extends BroadcastReceiver {

	final MainFragment owner;

	ReceiverCallback(MainFragment owner) {
		this.owner = owner;
	}

	public void onReceive(Context context, Intent intent) {
		owner.startPopupTimer();
	}
}
