/*
 * Forwards every received broadcast as empty message 300 to the owner's mainHandler, delayed by 4
 * * 1000 = 4000 ms.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DelayedMessageReceiver extends BroadcastReceiver {

	final MainFragment owner;

	DelayedMessageReceiver(MainFragment owner) {
		this.owner = owner;
	}

	public void onReceive(Context context, Intent intent) {
		owner.mainHandler
				.sendEmptyMessageDelayed(300, 4 * 1000);
	}
}
