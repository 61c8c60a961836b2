/*
 * Click listener that dismisses the host's device popup; that popup must be non-null when clicked.
 */
package com.belralio.app.android.discover;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
	private MainFragment host;
	
	PopupCloseClickListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		host.devicePopup.dismiss();
	}
}
