/*
 * Selects WAN mode 4 on tap, then highlights the wireless tab and shows the router list, in that
 * order.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanModeFourClickListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	WanModeFourClickListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		owner.wanMode = 4;
		owner.selectWirelessTab();
		owner.showRouterList();
	}
}
