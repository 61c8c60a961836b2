/*
 * Main-thread handler for LocalFileActivity. Message 102, posted after a scan, shows fileItems in
 * the list, or the empty view when there are none. Message 103 shows the error view and hides the
 * list.
 */
package com.belralio.filemanager.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.util.LogUtil;

class LocalFileHandler extends Handler {

	final LocalFileActivity activity;

	LocalFileHandler(LocalFileActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		case 102: // 'f'
			if (activity.fileItems == null || activity.fileItems.size() <= 0) {
				activity.showEmpty();
				activity.showList(false);
			} else {
				activity.showList(true);
				LogUtil.d("ender", (new StringBuilder("onResult:"))
						.append(activity.fileItems.size()).toString());
				activity.fileAdapter.setFiles(activity.fileItems);
			}
			return;

		case 103: // 'g'
			activity.showError();
			break;
		}
		// Reached only through case 103's break; the other cases return earlier.
		activity.showList(false);
	}
}
