package com.belralio.filemanager.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

class RootDirServiceConnection implements ServiceConnection {

	final RootDirActivity activity;

	RootDirServiceConnection(RootDirActivity rootdiractivity) {
		activity = rootdiractivity;
	}

	@Override
	public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		activity.service = ((MainService.LocalBinder) ibinder).getService();
		activity.typeIcons = activity.service.getViewFileIcons();
		activity.typeNames = activity.service.getViewFileTypes();
		activity.service.setUploadCallback(activity.errorListener);
		activity.service.requestFileListWith(activity.resultCallback);
		AppUtils.showLoadingView(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentname) {
	}
}
