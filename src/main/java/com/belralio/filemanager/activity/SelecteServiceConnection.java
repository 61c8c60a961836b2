package com.belralio.filemanager.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.util.FileUtils;

class SelecteServiceConnection implements ServiceConnection {

	final SelecteActivity activity;

	SelecteServiceConnection(SelecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The first listing starts at direction as soon as the service binds. parentDir must be
		// set first, because the 102 reply copies it into direction.
		activity.service = ((MainService.LocalBinder) service).getService();
		activity.parentDir = activity.direction;
		activity.service.listDirWith(
				FileUtils.toPlayablePath(activity.parentDir), "", 1,
				0x7ffffffe, activity.dirListCallback);
		AppUtils.showLoadingView(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.service = null;
	}
}
