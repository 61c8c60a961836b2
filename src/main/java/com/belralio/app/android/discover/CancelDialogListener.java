/*
 * Cancel button of the call dialog; the body is empty because AlertDialog dismisses itself after
 * any button click.
 */
package com.belralio.app.android.discover;

import android.content.DialogInterface;

class CancelDialogListener implements
		DialogInterface.OnClickListener {
	final AccountFragment adapter;

	CancelDialogListener(AccountFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
