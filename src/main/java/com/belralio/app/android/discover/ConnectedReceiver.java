/*
 * On any broadcast, while a temporary bind id above zero is stored, this receiver shows a loading
 * view, clears the ad-shown flag and posts message 200 to MainFragment's static uiHandler after
 * 2000 ms. When that handler is null, owner.initHandler() is called first, and the post that
 * follows assumes it has set uiHandler.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppUtils;

class ConnectedReceiver extends BroadcastReceiver {

	final MainFragment owner;

	ConnectedReceiver(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppPreferences.getInstance()
				.getTempBindId(owner.getActivity()) > 0) {
			AppUtils.showLoadingView(owner.getActivity());

			Message msg = new Message();
			msg.what = 200;
			AppPreferences.getInstance().setAdShown(false);
			if (MainFragment.uiHandler != null) {
				MainFragment.uiHandler.sendMessageDelayed(msg, 2000);
			} else {
				owner.initHandler();
				MainFragment.uiHandler.sendMessageDelayed(msg, 2000);
			}
		}
	}
}
