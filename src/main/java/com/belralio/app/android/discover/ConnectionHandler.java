/*
 * Message handler for the host fragment that reacts to two codes. Code 100 shows the disconnected
 * state, and code 200 closes the loading view and binds the device.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.utils.AppUtils;

class ConnectionHandler extends Handler {
	private MainFragment host;
	
	ConnectionHandler(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void handleMessage(Message message) {
		int what = message.what;
		switch (what) {
		// The disconnected state is shown only when the activity is resumed and the pager is on
		// its first page, so it never appears over another tab.
		case 100:
			if(host.getActivity() != null){
				MainActivity activity = (MainActivity) host.getActivity();
				if(MainActivity.viewPager != null && MainActivity.resumed){
				if(MainActivity.viewPager.getCurrentItem() == 0){
					host.showDisconnected();
				}
				}
			}
			break;
		case 200:

			AppUtils.dismissLoading();
			// When the fragment is not attached, a local "refresh" broadcast is sent before
			// binding.
			if (!host.isAdded()) {
				host.localBroadcastManager.sendBroadcast(new Intent("refresh"));
			}
			host.bindDevice();
			break;

		default:
			break;
		}
		
		// The base handler runs for every code, after the switch.
		super.handleMessage(message);
	}
}
