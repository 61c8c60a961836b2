/*
 * Confirm button of the update dialog opens UpdateActivity; AlertDialog closes the dialog itself
 * after the click.
 */
package com.belralio.app.android.discover;

import android.content.DialogInterface;
import android.content.Intent;

import com.belralio.app.android.activities.UpdateActivity;

class UpdateConfirmListener implements
		DialogInterface.OnClickListener {
	final AccountFragment adapter;

	UpdateConfirmListener(AccountFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(adapter.getActivity(),
				UpdateActivity.class);
		adapter.startActivity(intent);
	}
}
