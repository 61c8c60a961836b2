/*
 * Splash screen that starts MainService, binds to it while visible, shows a launch image chosen by
 * channel and locale, then sends the user onward. proceed calls autoLogin once the instruction has
 * been shown; otherwise it posts MSG_LOGIN_CHECK, which opens the guide for a result, and
 * autoLogin runs when the guide returns. autoLogin either logs in with the saved account through
 * the bound mainService under a 15 s countdown or opens SearchActivity. retryConnect runs
 * PreloadTask and re-posts itself a limited number of times before calling proceed. The overridden
 * startActivity copies the launching intent's "type" extra onto every intent started from here.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends Activity {

	private static final int MSG_LOGIN_CHECK = 1;
	static final int MSG_RETRY_CONNECT = 2;
	private static final int MSG_AUTO_LOGIN = 3;
	private static final int REQUEST_CODE_GUIDE = 11;
	MainService mainService;
	private Account account;
	BelraLioApplication app;
	CountDownTimer splashTimer;
	/**
	 * onStop unbinds only when this flag is true and then clears it, so a second onStop does not
	 * unbind again.
	 */
	boolean isBound = false;
	LaunchHandler handler = new LaunchHandler(this);
	int retryCount = 0;
	private ServiceConnection serviceConnection = new LaunchServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);

		PushAgent instance = PushAgent.getInstance(this);
		PushAgent.getInstance(LauncherActivity.this).onAppStart();
		instance.enable();
		setContentView(R.layout.launch);

		ImageView noChuYunView = (ImageView) findViewById(R.id.nochuyun_lanch);
		// Channel 1000 shows the layout image for Chinese locales and inter_launch_bg for other
		// locales. Other channels use the "logo_img" id from the channel config, which stays 0 if
		// the key is missing.
		switch(ChannelConfig.getChannelId(this))
		{
			case 1000:
				if (AppUtils.isChineseLocale(this)) {
					noChuYunView.setVisibility(View.VISIBLE);
				} else {
					noChuYunView.setImageResource(R.drawable.inter_launch_bg);
					noChuYunView.setVisibility(View.VISIBLE);
				}
				break;
				default:
				int launchImg = 0;
				JSONObject jsonObject = ChannelConfig.buildChannelConfig(this);
				try {
					launchImg = jsonObject.getInt("logo_img");
				} catch (JSONException e) {
					e.printStackTrace();
				}
					noChuYunView.setImageResource(launchImg);
				break;
		}
		Intent intent = getIntent();
		// finish() does not end this method, so the rest of onCreate still runs after the static
		// flag is cleared.
		if (BelraLioApplication.initialized) {
			finish();
			BelraLioApplication.initialized = false;
		}
		app = (BelraLioApplication) getApplicationContext();

		// Starting the service, not just binding to it, keeps it running after onStop unbinds.
		startService(new Intent(this, MainService.class));

		TextView versionText = (TextView) findViewById(R.id.ver_text);
		versionText.setText(AppUtils.getVersionName(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	private void scheduleNext()
	{
		handler.sendEmptyMessageDelayed(MSG_LOGIN_CHECK, 1000);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	final void proceed()
	{
		if (AppUtils.isInstructionShown(this))
			autoLogin();
		else
			scheduleNext();
	}

	private void autoLogin() {

		if (hasSavedAccount())
			login();
		else openSearch();
	}

	private boolean hasSavedAccount()
	{
		account = AppUtils.getAccount(this);
		// This evaluates to true for any non-null account, whatever isLoginSucceeded returns; it
		// also stores the account for login().
		return (account != null && account.isLoginSucceeded()) || account != null;
	}

	private void login()
	{
		startCountdown();
		// Login type 1 logs in with phone and password. Any other type logs in with the open id
		// plus that type.
		if (account.getLoginType() == 1)
			mainService.loginWithPasswordReset(account.getPhone(), account.getPassword(), false,
				new LoginCallback(this), true);
		else {
			mainService.loginWithOpenIdReset(account.getOpenId(), account.getLoginType(), false,
			new OpenIdLoginCallback(this), true);
		}
	}

	private void startCountdown()
	{
		// Counts down 15000 ms in 1000 ms ticks; onDestroy cancels it if it is still running.
		splashTimer = new LaunchCountdownTimer(this, 15000, 1000).start();
	}

	private void openGuide() {
		startActivityForResult(new Intent(this, GuideActivity.class), REQUEST_CODE_GUIDE);
	}

	final void openMain()
	{
		Intent intent = new Intent(this, MainActivity.class);
		BelraLioApplication app = (BelraLioApplication) getApplication();
		app.setShareUrl("wendjia");
		startActivity(intent);
		finish();
	}

	private void openSearch()
	{
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("need_login", true);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The guide's result code is not checked; any return from the guide leads to autoLogin.
		if (requestCode == REQUEST_CODE_GUIDE) autoLogin();
	}

	private void retryConnect()
	{
		new PreloadTask(this).execute();
		// Each call runs PreloadTask. While retryCount is 0, 1 or 2, another attempt is posted in
		// 300 ms; at 3 the screen calls proceed instead.
		if (retryCount < 3) {
			handler.sendEmptyMessageDelayed(MSG_RETRY_CONNECT, 300);
			retryCount++;
		} else {
			proceed();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		bindService(new Intent(this, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (isBound) {
			unbindService(serviceConnection);
			isBound = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the pending messages and the timer stops them from firing navigation after the
		// activity is destroyed.
		handler.removeMessages(MSG_LOGIN_CHECK);
		handler.removeMessages(MSG_RETRY_CONNECT);
		if (splashTimer != null)
			splashTimer.cancel();
		super.onDestroy();
	}

	static class LaunchHandler extends Handler {

		private WeakReference<LauncherActivity> activityRef;

		public LaunchHandler(LauncherActivity activity)
		{
			this.activityRef = new WeakReference<LauncherActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			LauncherActivity activity = activityRef.get();
			if (activity == null) return;
			switch (msg.what) {
				case MSG_LOGIN_CHECK:
					activity.openGuide();
					break;
				case MSG_RETRY_CONNECT:
					activity.retryConnect();
					break;
				case MSG_AUTO_LOGIN:
					activity.proceed();
					break;
			}
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Reads the "type" extra from this activity's own launch intent, not from the intent
		// passed in.
		String type = getIntent().getStringExtra("type");
		if (type != null)
			intent.putExtra("type", type);
		super.startActivity(intent);
	}
}
