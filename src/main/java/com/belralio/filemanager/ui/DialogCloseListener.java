/*
 * Negative-button handler for the batch delete dialog; clicking only dismisses the dialog, and the
 * stored fragment is never read.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

/**
 * 取消删除对话框
 *
 */
final class DialogCloseListener implements
DialogInterface.OnClickListener {
	final FileListFragment fragment;

	DialogCloseListener(FileListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
