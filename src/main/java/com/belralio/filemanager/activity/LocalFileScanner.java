/*
 * Lists one directory for LocalFileActivity and keeps the entries that pass
 * FileUtils.isNotSecureDir and isVisiblePath. It then records the directory as storageRoot, sorts
 * with the scanner's comparator, replaces fileItems and posts message 102.
 */
package com.belralio.filemanager.activity;

import android.os.Environment;

import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

class LocalFileScanner implements Runnable {

	final File dir;
	final LocalFileActivity activity;

	LocalFileScanner(LocalFileActivity activity, File file) {
		this.activity = activity;
		this.dir = file;
	}

	public void run() {
		ArrayList items = new ArrayList();
		try {
			File files[] = dir.listFiles();
			// listFiles returns null when dir is not a directory or cannot be read, and the list
			// then stays empty.
			if (files != null) {
				// A dot entry from FileInfo.createDotEntry heads the list for every directory
				// except the external storage root.
				if (!dir.getPath().equals(
						Environment.getExternalStorageDirectory()
								.getAbsolutePath()))
					items.add(FileInfo.createDotEntry(dir, null));
				if (files.length > 0) {
					int i = files.length;
					for (int j = 0; j < i; j++) {
						File file = files[j];
						String s = file.getAbsolutePath();
						if (FileUtils.isNotSecureDir(s)
								&& FileUtils.isVisiblePath(s)) {
							FileInfo fileinfo = FileInfo.fromFile(file, null);
							if (fileinfo != null) {
								fileinfo.selected = false;
								items.add(fileinfo);
							}
						}
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// This block also runs after a failure, so storageRoot still moves to dir and the
			// screen updates, possibly to an empty list.
			activity.storageRoot = dir.getPath();
			Collections.sort(items, activity.scanner.getComparator());
			activity.fileItems.clear();
			activity.fileItems.addAll(items);
			activity.handler.obtainMessage(102).sendToTarget();
		}
	}
}
