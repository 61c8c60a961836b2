/*
 * Click listener that lists the folder named by parentDir again through the shared dirListCallback
 * and shows the loading view. After a failed load this retries the folder last requested, not the
 * one shown.
 */
package com.belralio.filemanager.activity;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.util.FileUtils;

/* package */class SelecteUploadListener implements View.OnClickListener {
	final SelecteActivity activity;

	SelecteUploadListener(SelecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.service
				.listDirWith(FileUtils
						.toPlayablePath(activity.parentDir), "", 1,
						0x7ffffffe,activity.dirListCallback);
		AppUtils.showLoadingView(activity);
	}
}
