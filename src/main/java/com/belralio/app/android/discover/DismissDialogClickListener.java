package com.belralio.app.android.discover;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final MainFragment owner;
	final AlertDialog dialog;

	DismissDialogClickListener(MainFragment paramMainFragment,
			AlertDialog paramAlertDialog) {
		this.owner = paramMainFragment;
		this.dialog = paramAlertDialog;
	}

	/**
	 * The null and isShowing checks make repeated clicks harmless.
	 */
	public void onClick(View paramView) {
		if ((this.dialog != null) && (this.dialog.isShowing()))
			this.dialog.dismiss();
	}
}
