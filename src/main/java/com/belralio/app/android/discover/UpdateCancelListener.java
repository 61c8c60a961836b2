/*
 * Cancel button of the update dialog; the body is empty because AlertDialog dismisses itself after
 * the click.
 */
package com.belralio.app.android.discover;

import android.content.DialogInterface;

class UpdateCancelListener implements
		DialogInterface.OnClickListener {
	final AccountFragment adapter;

	UpdateCancelListener(AccountFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
