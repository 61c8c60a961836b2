/*
 * Selects WAN mode 1 on tap, then highlights the dynamic tab and shows the dynamic-mode form.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanModeOneClickListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	WanModeOneClickListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		owner.wanMode = 1;
		owner.selectDynamicTab();
		owner.showDynamicMode();
	}
}
