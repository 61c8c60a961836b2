/*
 * Turns row actions from the port list into port-forward requests. A checkbox change sends "mod"
 * with PortModifyCallback, and a removal sends "del" with PortDeleteCallback. Each request shows
 * the loading view first, and the callback dismisses it.
 */
package com.belralio.app.android.activities;

import android.widget.CheckBox;

import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.RegionSelectListener;

class PortActionListener implements RegionSelectListener {

	final SetPortActivity activity;
	PortActionListener(SetPortActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onRegionCheckChanged(int port, int remotePort,
									 int protocol, int enable, CheckBox t) {
		AppUtils.showLoadingView(activity);
		// The checkbox goes to the callback so it can undo the user's tick when the router
		// refuses.
		RouterProtocol.getInstance().setPortForward(
				activity.token, activity.service, new PortModifyCallback(this, t),
				"mod", port, remotePort, protocol, enable);

	}


	@Override
	public void onRegionChanged(int from, int to, int type,
								int flag) {
		AppUtils.showLoadingView(activity);
		// from, to, type and flag fill the same positions as port, remotePort, protocol and enable
		// in the "mod" call.
		RouterProtocol.getInstance().setPortForward(
				activity.token, activity.service, new PortDeleteCallback(this),
				"del", from, to, type, flag);
	}
	
}
