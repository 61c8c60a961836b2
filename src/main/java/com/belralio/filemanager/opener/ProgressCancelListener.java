/*
 * When the download dialog is cancelled, sets the opener's cancelled flag, which
 * OpenerTransferListener passes to the transfer.
 */
package com.belralio.filemanager.opener;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final ShowProgressDialogTask owner;

	ProgressCancelListener(ShowProgressDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.owner.cancelled = true;
	}

}
