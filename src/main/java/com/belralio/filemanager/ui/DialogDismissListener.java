package com.belralio.filemanager.ui;

import android.content.DialogInterface;

/**
 * Closes the single-file delete dialog without deleting anything.
 */
final class DialogDismissListener implements
DialogInterface.OnClickListener {
	final FileListFragment fragment;

	DialogDismissListener(FileListFragment paramFlieListView) {
		super();
		fragment = paramFlieListView;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
