/*
 * Fills SetPortActivity's port list from the router's list reply. The adapter it builds gets the
 * activity's row listener, token and service, so row actions go back through the same session.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.PortAdapter;
import com.belralio.app.android.entities.PortEntry;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class PortListCallback implements ResultCallback {

	final SetPortActivity activity;
	PortListCallback(SetPortActivity activity) {
		this.activity = activity;
	}

	/**
	 * A new adapter is built on every successful reply, sharing activity.regionListener. On failure
	 * the old list stays on screen.
	 */
	@Override
	public void onResult(int status, Object data) {
		AppUtils.dismissLoading();
		if (status == 0) {
			PortEntry entry = null;
			try {
				// Parse failures are swallowed; entry stays null and the list is left as it was.
				entry = JSON.parseObject((String) data, PortEntry.class);
			} catch (Exception e) {

			}
			if (entry != null) {
				// The old adapter reference is dropped before the new one replaces it.
				activity.portAdapter = null;
				activity.portAdapter = new PortAdapter(activity,
						entry.getNat(), activity.regionListener,
						activity.token, activity.service);
				activity.portList.setAdapter(activity.portAdapter);
				activity.portAdapter.notifyDataSetChanged();
			}
		}
	}
	
}
