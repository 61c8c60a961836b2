/*
 * Loads the files of the activity's current category from the cursor returned by
 * FileCategoryHelper.queryCategory and builds one FileInfo per row. It then replaces the
 * activity's fileItems with the sorted result and posts message 102 to the activity's handler.
 */
package com.belralio.filemanager.activity;

import android.database.Cursor;

import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.CommonUtils;
import com.belralio.filemanager.util.FileCategoryHelper;

import java.util.ArrayList;
import java.util.Collections;

class DatabaseFileLoader implements Runnable {

	final LocalFileActivity activity;

	DatabaseFileLoader(LocalFileActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ArrayList items = new ArrayList();
		try {

			Cursor cursor = FileCategoryHelper.queryCategory(activity,
					activity.category);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					FileInfo fileinfo = new FileInfo();
					// Columns are read as 0 id, 1 path, 2 size and 3 modified date.
					String s = cursor.getString(1);
					fileinfo.fileId = cursor.getLong(0);
					fileinfo.filePath = s;
					fileinfo.fileName = CommonUtils.getFileName(fileinfo.filePath);
					fileinfo.fileSize = cursor.getLong(2);
					fileinfo.modifiedDate = cursor.getLong(3);
					fileinfo.selected = false;
					items.add(fileinfo);
				}
				cursor.close();
			}
		} catch (Exception exception2) {
			exception2.printStackTrace();
		} finally {
			activity.fileItems.clear();
			Collections.sort(items, activity.scanner.getComparator());
			activity.fileItems.addAll(items);

			activity.handler.obtainMessage(102).sendToTarget();
		}
	}
}
