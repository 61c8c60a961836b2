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
		activity.viewFileIcons = activity.service.getViewFileIcons();
		activity.viewFileTypes = activity.service.getViewFileTypes();
		activity.service.addViewModeListener(activity.progressCallback);
		activity.service.setIoosCallbackC(activity.ioosCallback);
		AppUtils.showLoadingView(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentname) {
	}
}
