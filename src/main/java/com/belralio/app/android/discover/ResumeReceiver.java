/*
 * Runs the same steps as RefreshReceiver, but also checks for new firmware before posting handler
 * message 1 to run after 200 ms.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResumeReceiver extends BroadcastReceiver {

	final MainFragment owner;
	
	ResumeReceiver(final MainFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.refreshLoop();;
		owner.updateStatus(true, true);
		owner.checkNewFirmware();
		owner.mainHandler.sendEmptyMessageDelayed(1, 200);
	}

}
