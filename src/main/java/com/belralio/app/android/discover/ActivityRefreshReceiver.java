/*
 * On any broadcast, makes the fragment's host MainActivity log out and restart, ignoring the
 * intent; the fragment must be attached to a MainActivity at that moment.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralio.app.android.activities.MainActivity;

 class ActivityRefreshReceiver extends BroadcastReceiver {
	 final MainFragment owner;
	 
	 ActivityRefreshReceiver(final MainFragment owner){
		 this.owner = owner;
	 }
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		((MainActivity) owner.getActivity()).logoutAndRestart();

	}
}
