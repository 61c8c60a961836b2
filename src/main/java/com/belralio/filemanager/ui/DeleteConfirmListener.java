/*
 * Confirm-button handler for the single-file delete dialog. It wraps the entry's converted path in
 * a one-element array, sends it through the same service call the batch delete uses, then
 * dismisses the dialog.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

/**
 * 单个文件删除确认监听事件
 *
 */
final class DeleteConfirmListener implements
DialogInterface.OnClickListener {
	final FileListFragment fragment;
	/**
	 * File chosen when the dialog was built; its filePath is read only when the user confirms.
	 */
	final FileInfo entry;

	@Override
	public void onClick(DialogInterface dialog,
			int which) {

		// 单个文件删除,取路径
		String[] fSources = { FileUtils.toPlayablePath(entry.filePath) };

		// 只传递删除文件路径
		fragment.service.sendActRequestSingle(fSources);
		dialog.dismiss();
	}

	DeleteConfirmListener(FileListFragment fragment, FileInfo item) {
		super();
		this.fragment = fragment;
		entry = item;
	}

}
