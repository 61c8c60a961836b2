package com.belralio.filemanager.activity;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

/* package */class SelecteItemClickListener implements View.OnClickListener {
	final SelecteActivity activity;

	SelecteItemClickListener(SelecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view == null || view.getTag() == null) {
			return;
		} else {
			// parentDir changes now, but direction changes only when the listing succeeds. A
			// failed load leaves the old folder current.
			FileInfo fileinfo = (FileInfo) view.getTag();
			activity.parentDir = fileinfo.filePath;
			AppUtils.showLoadingView(activity);
			activity.service.listDirWith(
					FileUtils.toPlayablePath(activity.parentDir), "", 1,
					0x7ffffffe, activity.dirListCallback);
			return;
		}
	}
}
