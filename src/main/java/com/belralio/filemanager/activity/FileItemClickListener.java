/*
 * Handles a click on a local file row whose tag holds its FileInfo. Directories are rescanned
 * through LocalFileActivity.scanDirectory; files and untagged views are ignored.
 */
package com.belralio.filemanager.activity;

import android.view.View;

import com.belralio.filemanager.protocol.FileInfo;

import java.io.File;

class FileItemClickListener implements View.OnClickListener {

	final LocalFileActivity activity;

	FileItemClickListener(LocalFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == null || v.getTag() == null) {
			return;
		} else {
			FileInfo fileinfo = (FileInfo) v.getTag();
			if (fileinfo.isDir) {
				File file = new File(fileinfo.filePath);
				activity.scanDirectory(file);
			}
			return;
		}
	}
}
