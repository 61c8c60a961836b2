/*
 * Dialog button listener with an empty body; pressing the button runs no code here.
 */
package com.belralio.app.android.discover;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	private MainFragment host;
	
	NoOpClickListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// no op
	}
}
