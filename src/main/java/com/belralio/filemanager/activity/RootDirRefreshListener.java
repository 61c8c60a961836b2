/*
 * Refresh button. It sets the error listener as the upload callback again, requests the file list
 * again with the shared result callback and shows the loading view until RootDirHandler dismisses
 * it.
 */
package com.belralio.filemanager.activity;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;

/* package */class RootDirRefreshListener implements View.OnClickListener {
	final RootDirActivity activity;

	RootDirRefreshListener(RootDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.service.setUploadCallback(activity.errorListener);
		activity.service.requestFileListWith(activity.resultCallback);
		AppUtils.showLoadingView(activity);
	}
}
