/*
 * Focus listener that closes the host's notice popup on any focus change, whether focus is gained
 * or lost, if the popup exists and is showing.
 */
package com.belralio.app.android.discover;

import android.view.View;

class FocusDismissListener implements View.OnFocusChangeListener {
	private MainFragment host;
	
	FocusDismissListener(MainFragment host) {
		this.host = host;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (host.noticePopup != null && host.noticePopup.isShowing()) {
			host.noticePopup.dismiss();
		}
	}
}
