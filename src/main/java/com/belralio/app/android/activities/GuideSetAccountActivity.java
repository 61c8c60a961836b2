/*
 * Guide screen that marks the router's WAN account as active and then waits for the bind to
 * complete before opening login. submitAccount shows a loading view and sends setWanAccountActive.
 * pollBindResult sends getWanAccountActive and counts each try. scheduleRetry either queues
 * another poll through GuideHandler one second later or, after too many tries, dismisses loading
 * and shows a timeout toast. goToLogin hands the device id to LoginActivity and closes this
 * screen.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.lang.ref.WeakReference;

public class GuideSetAccountActivity extends Activity {

	private static final int MSG_QUERY_RETRY = 1;
	/**
	 * scheduleRetry allows another poll while tryCount is at most 10, so after the 11th counted
	 * poll the next scheduleRetry reports a timeout.
	 */
	private static final int MAX_TRIES = 10;
	EditText accountInput, passwordInput;
	Button confirmButton;
	ImageButton toggleButton;
	/**
	 * Read once in onCreate, then used for every router request and passed on to the login screen.
	 */
	int deviceId;
	boolean loginInProgress = false;
	GuideHandler handler = new GuideHandler(this);
	int tryCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_set_account);

		BelraLioApplication app = (BelraLioApplication) getApplication();
		deviceId = AppPreferences.getInstance().getDeviceId(this);

		bindViews();
		PushAgent.getInstance(this).onAppStart();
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

	private void bindViews() {
		accountInput = (EditText) findViewById(R.id.account);
		passwordInput = (EditText) findViewById(R.id.password);
		confirmButton = (Button) findViewById(R.id.confirm);
		toggleButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);

		// Both input fields get their own AccountTextWatcher instance bound to this activity.
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
		passwordInput.addTextChangedListener(new AccountTextWatcher(this));
		toggleButton.setOnClickListener(new TogglePasswordClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	final void submitAccount()
	{
		showProgress();

		RouterProtocol.getInstance().setWanAccountActive(deviceId, null,
			new SetActiveCallback(this));
	}

	final void showProgress()
	{
		AppUtils.showLoadingView(this);
	}

	final void dismissProgress()
	{
		AppUtils.dismissLoading();
	}

	final void pollBindResult()
	{
		// The loading view is shown again on each poll, including polls that come from retries.
		showProgress();
		tryCount++;
		RouterProtocol.getInstance().getWanAccountActive(Integer.valueOf(deviceId).intValue(), null,
				new PollBindCallback(this));
	}

	final void scheduleRetry()
	{
		// For example, tryCount 10 schedules another poll in 1000 ms, while tryCount 11 ends with
		// the timeout toast.
		if (tryCount <= MAX_TRIES)
			handler.sendEmptyMessageDelayed(MSG_QUERY_RETRY, 1000);
		else {
			AppUtils.dismissLoading();
			AppUtils.showToastMessage(this, false, getString(R.string.timeout));
			LogUtil.d("ender", "reach max try");
		}
	}

	final void goToLogin()
	{
		Intent intent = new Intent(this, LoginActivity.class);
		// The device id travels to LoginActivity as an int extra under the key
		// "need_to_bind_device".
		intent.putExtra("need_to_bind_device", deviceId);
		startActivity(intent);

		// Finishing removes this guide from the back stack, so pressing back from login does not
		// return here.
		finish();
	}

	/**
	 * Holds the activity weakly so a pending retry does not keep it alive; once the activity is
	 * gone, the retry message is dropped.
	 */
	static class GuideHandler extends Handler {

		private WeakReference<GuideSetAccountActivity> activityRef;

		public GuideHandler(GuideSetAccountActivity activity)
		{
			this.activityRef = new WeakReference<GuideSetAccountActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			GuideSetAccountActivity activity = activityRef.get();
			if (activity == null) return;
			switch (msg.what) {
				case MSG_QUERY_RETRY:
					activity.pollBindResult();
					break;
			}
		}
	}
}
