/*
 * Dismisses the host's device popup on any focus change, without checking whether it is null or
 * showing.
 */
package com.belralio.app.android.discover;

import android.view.View;

class PopupFocusDismissListener implements View.OnFocusChangeListener {
	private MainFragment host;
	
	PopupFocusDismissListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		host.devicePopup.dismiss();
	}
}
