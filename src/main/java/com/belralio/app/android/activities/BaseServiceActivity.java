/*
 * Base screen that binds to MainService on create and exposes the bound instance through the
 * public service field once BaseServiceConnection fires. A subclass learns that the service is
 * ready through serviceListener, which must be assigned before binding completes, because the
 * connection notifies only whatever listener is set at that moment. The activity also finishes
 * itself on the local "kick_offline" broadcast, reports resume and pause to Umeng analytics, and
 * offers setupToolbar to adapt the toolbar to the platform version.
 */
package com.belralio.app.android.activities;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.services.MainService;

/**
 * 封装了与MainService Bind/Unbind通信的基础Activity,使用的话可以继承这个类,
 * 定义一个ServiceReadyListener.然后将其实例赋给ServiceReadyListener.在onServiceBound
 * 方法中进行服务就绪话
 */
public class BaseServiceActivity extends ActionBarActivity {
	public MainService service;
	/**
	 * True only between onServiceConnected and a disconnect or unbind; onDestroy unbinds only
	 * while it is true.
	 */
	protected boolean bound = false;

	protected BelraLioApplication app;

	/**
	 * Created at field initialization so it already exists when onCreate binds with it.
	 */
	protected ServiceConnection serviceConnection = new BaseServiceConnection(this);

    public interface ServiceReadyListener {
        public void onServiceBound(MainService service);
    }

	/**
	 * Read by BaseServiceConnection when the binding arrives; if it is still null then, no
	 * notification is sent and none is repeated later.
	 */
	public ServiceReadyListener serviceListener;

	public Context context;

	//获取本地的广播管理器
	protected LocalBroadcastManager localBroadcastManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		context = this;
		/**
		 * 友盟测试
		 */
		//sdk开启应用统计
		PushAgent.getInstance(this).onAppStart();

		Intent serviceIntent = new Intent(this, MainService.class);
		// bindService is asynchronous, so service stays null until onServiceConnected runs after
		// onCreate; code in a subclass's onCreate must not use it directly.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		//强制backgroundActivity使用WifiAir的application实例
		app = (BelraLioApplication) getApplication();

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// Registered here and unregistered in onDestroy; the two calls must stay paired or the
		// broadcast manager keeps a reference to a finished activity.
		localBroadcastManager.registerReceiver(kickOfflineReceiver, new IntentFilter("kick_offline"));

		// super.onCreate runs after binding and registration, so a subclass that calls super first
		// already has app, context and localBroadcastManager set.
		super.onCreate(savedInstanceState);
	}

	private PushAgent mPushAgent;

	/**
	 * 收到被踢下线的广播后关闭页面
	 */
	private BroadcastReceiver kickOfflineReceiver = new BaseKickOfflineReceiver(this);



	@Override
	protected void onResume() {
		super.onResume();
		//友盟测试时需要加入此段代码
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// If binding never completed, bound is false and no unbind happens, so clearing
		// serviceListener keeps a late connection from calling into the destroyed screen.
		context = null;
		serviceListener = null;
		localBroadcastManager.unregisterReceiver(kickOfflineReceiver);
		if (bound) {
			this.unbindService(serviceConnection);
			bound = false;
		}
		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setupToolbar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		View space = findViewById(R.id.space);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				//5.0之后的版本
				space.setVisibility(View.GONE);
				toolbar.setVisibility(View.GONE);
			}else{
				setSupportActionBar(toolbar);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}else{
			space.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}
	}
}
