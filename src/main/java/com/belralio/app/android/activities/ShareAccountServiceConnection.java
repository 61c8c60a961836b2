package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService2;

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
		MainService2.ServiceBinder binder = (MainService2.ServiceBinder) service;
		activity.service2 = binder.getService();
		activity.isBound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.isBound = false;

	}
}
