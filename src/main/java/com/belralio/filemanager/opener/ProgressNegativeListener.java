/*
 * Cancel button of the download dialog: closes the dialog and raises the opener's cancelled flag,
 * which the download listener reads.
 */
package com.belralio.filemanager.opener;

import android.content.DialogInterface;

class ProgressNegativeListener implements DialogInterface.OnClickListener {
	final ShowProgressDialogTask owner;

	ProgressNegativeListener(ShowProgressDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.owner.cancelled = true;
	}

}
