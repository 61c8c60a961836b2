/*
 * Click listener that closes the host's notice popup only if it exists and is showing, so extra
 * clicks do nothing.
 */
package com.belralio.app.android.discover;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
	private MainFragment host;
	
	PopupDismissClickListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		if (host.noticePopup != null && host.noticePopup.isShowing()) {
			host.noticePopup.dismiss();
		}
	}
}
