/*
 * Closes the dialog passed in at construction; the stored activity plays no part in the click, and
 * the clicked view is ignored.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final SearchActivity activity;
	final Dialog dialog;
	DismissDialogListener(SearchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
