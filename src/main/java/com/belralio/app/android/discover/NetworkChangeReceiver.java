/*
 * Broadcast receiver that marks the main activity for re-creation in preferences. When the host
 * fragment is attached, it also re-creates that activity right away.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;

class NetworkChangeReceiver extends BroadcastReceiver {
	private MainFragment host;
	
	NetworkChangeReceiver(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		AppPreferences.getInstance().setReCreateMainActivity(true, context);
		if (host.isAdded()) {
		    MainActivity activity = (MainActivity)host.getActivity();
		    try {
		    	// Activity.recreate exists from API level 11, hence the version check; any
		    	// exception it throws is ignored.
		    	if (Build.VERSION.SDK_INT >= 11) {
		    		activity.recreate();
		    	}
		    } catch (Exception e) {
		    	// ignore
		    }
		}
	}
}
