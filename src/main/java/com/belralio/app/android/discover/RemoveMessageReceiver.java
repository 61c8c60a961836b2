/*
 * On any broadcast, cancels any pending message 1 on the fragment's main handler, such as the
 * delayed message posted by the refresh receivers.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RemoveMessageReceiver extends BroadcastReceiver {
	final MainFragment owner;
	
	RemoveMessageReceiver(final MainFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.mainHandler.removeMessages(1);

	}
}
