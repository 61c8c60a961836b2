/*
 * When the copy dialog is cancelled, sets the share helper's cancelled flag, which stops the copy
 * loop.
 */
package com.belralio.filemanager.opener;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener {
	final ShowShareDialogTask owner;

	ShareCancelListener(ShowShareDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.owner.cancelled = true;
	}

}
