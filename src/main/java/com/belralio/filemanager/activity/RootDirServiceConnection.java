/*
 * Connection for RootDirActivity's binding to MainService. On connect it stores the service,
 * copies its file icons and type names into the activity, and starts the first file-list request
 * with the loading view shown.
 */
package com.belralio.filemanager.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

class RootDirServiceConnection implements ServiceConnection {

	final RootDirActivity activity;

	RootDirServiceConnection(RootDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.service = ((MainService.LocalBinder) service).getService();
		activity.typeIcons = activity.service.getViewFileIcons();
		activity.typeNames = activity.service.getViewFileTypes();
		// The upload callback is set before the request is sent, and RootDirHandler clears it when
		// either reply arrives.
		activity.service.setUploadCallback(activity.errorListener);
		activity.service.requestFileListWith(activity.resultCallback);
		AppUtils.showLoadingView(activity);
	}

	/**
	 * Disconnection leaves activity.service as it was.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
