/*
 * Click listener that closes the given dialog, checking for null and isShowing first so repeated
 * clicks do nothing.
 */
package com.belralio.app.android.discover;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	private MainFragment host;
	private Dialog dialog;
	
	DialogDismissClickListener(MainFragment host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
