/*
 * Click listener that forwards every click, with the clicked view, to the host fragment's notice
 * popup.
 */
package com.belralio.app.android.discover;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	private MainFragment host;
	
	ActionClickListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		host.showNoticePopup(v);
	}
}
