/*
 * Dismisses the given AlertDialog on click, and does nothing when the dialog is null or already
 * hidden.
 */
package com.belralio.app.android.discover;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final MainFragment owner;
	final AlertDialog dialog;

	DismissDialogClickListener(MainFragment owner,
			AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if ((this.dialog != null) && (this.dialog.isShowing()))
			this.dialog.dismiss();
	}
}
