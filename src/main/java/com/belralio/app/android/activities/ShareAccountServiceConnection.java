/*
 * Serves the second MainService binding of the share-account screen. On connect it unwraps the
 * LocalBinder, stores the service in service2 and sets isBound; on disconnect it only clears
 * isBound and leaves service2 set.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

//连接第二个Service
class ShareAccountServiceConnection implements ServiceConnection
{
	final ShareAccountActivity activity;

	ShareAccountServiceConnection(ShareAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		MainService.LocalBinder binder = (MainService.LocalBinder) service;
		activity.service2 = binder.getService();
		activity.isBound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.isBound = false;

	}
}
