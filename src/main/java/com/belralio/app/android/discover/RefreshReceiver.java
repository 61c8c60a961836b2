/*
 * On any broadcast, restarts the fragment's refresh loop, updates its status with both flags true,
 * and then posts handler message 1 to run after 200 ms.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
	
	final MainFragment owner;
	
	RefreshReceiver(final MainFragment owner){
		this.owner = owner;
	}

@Override
public void onReceive(Context context, Intent intent) {
owner.refreshLoop();;
owner.updateStatus(true, true);
owner.mainHandler.sendEmptyMessageDelayed(1, 200);
}

}
