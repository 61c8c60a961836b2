/*
 * Cancel-button handler for the single-file delete dialog; clicking only dismisses the dialog, and
 * the fragment reference is kept but never used.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

final class DialogDismissListener implements
DialogInterface.OnClickListener {
	final FileListFragment fragment;

	DialogDismissListener(FileListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
