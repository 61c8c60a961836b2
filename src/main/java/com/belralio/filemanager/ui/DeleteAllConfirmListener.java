/*
 * Confirm-button handler for the multi-file delete dialog. It converts each selected path with
 * FileUtils.toPlayablePath, sends all of them to the fragment's service in one request, then
 * closes the dialog.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;

/**
 * 批量文件删除确认监听事件
 *
 *
 */
final class DeleteAllConfirmListener implements
DialogInterface.OnClickListener {
	final FileListFragment fragment;
	final ArrayList paths;

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(DialogInterface dialog, int which) {

		String[] fSources = new String[paths.size()];

		for (int i = 0; i < paths.size(); i++) {
			// The raw ArrayList is read element by element with a cast, so any element that is not
			// a String throws ClassCastException.
			fSources[i] = FileUtils.toPlayablePath((String) paths.get(i));
		}
		// 只传递删除文件路径
		fragment.service.sendActRequestSingle(fSources);
		dialog.dismiss();
	}

	DeleteAllConfirmListener(FileListFragment fragment,
			ArrayList paths) {
		super();
		this.fragment = fragment;
		this.paths = paths;
	}

}
