/*
 * Cancel button of the copy dialog: closes the dialog and sets the share helper's cancelled flag,
 * which ends the copy loop.
 */
package com.belralio.filemanager.opener;

import android.content.DialogInterface;

class ShareNegativeListener implements DialogInterface.OnClickListener {
	final ShowShareDialogTask owner;

	ShareNegativeListener(ShowShareDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.owner.cancelled = true;
	}

}
