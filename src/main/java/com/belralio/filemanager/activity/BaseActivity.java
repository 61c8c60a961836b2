/*
 * Base activity that, when created, reports app start to the push agent and binds to MainService
 * through a BoundServiceConnection. It also registers a FinishReceiver for the local
 * "kick_offline" broadcast. onDestroy undoes the registration and the binding, and onResume and
 * onPause report page visits to MobclickAgent.
 */
package com.belralio.filemanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.services.MainService;

public class BaseActivity extends FragmentActivity {

	/**
	 * Callback for code that needs the MainService once it is available; onDestroy clears the
	 * reference.
	 */
	public static interface ServiceListener {

		public abstract void onServiceReady(MainService mainservice);
	}

	public Context context;
	protected BelraLioApplication app;
	protected LocalBroadcastManager broadcastManager;
	protected MainService service;
	protected boolean serviceBound = false;
	/**
	 * True only when bindService returned true in onCreate.
	 */
	private boolean bindRequested = false;
	public ServiceListener serviceListener;
	private BroadcastReceiver kickOfflineReceiver = new FinishReceiver(this);
	protected ServiceConnection serviceConnection = new BoundServiceConnection(
			this);
	private PushAgent pushAgent;

	public BaseActivity() {
	}

	protected void onCreate(Bundle bundle) {
		context = this;
		PushAgent.getInstance(this).onAppStart();
		// Flag 1 is Context.BIND_AUTO_CREATE, so binding also creates the service if it is not
		// running.
		bindRequested = bindService(new Intent(this, MainService.class),
				serviceConnection, 1);
		app = (BelraLioApplication) getApplication();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(kickOfflineReceiver, new IntentFilter(
				"kick_offline"));
		// app and broadcastManager are assigned before super.onCreate, so a subclass sees them as
		// soon as its own call to super.onCreate returns.
		super.onCreate(bundle);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onDestroy() {
		// unbindService runs only if the bind request in onCreate succeeded. Unbinding a connection that was never
		// bound throws IllegalArgumentException.
		context = null;
		serviceListener = null;
		// The receiver was built with this activity, so it is unregistered before the activity is
		// destroyed.
		broadcastManager.unregisterReceiver(kickOfflineReceiver);
		if (bindRequested) {
			unbindService(serviceConnection);
			bindRequested = false;
			serviceBound = false;
		}
		super.onDestroy();
	}
}
