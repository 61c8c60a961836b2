/*
 * Sets up the router's WAN dial-up account and tracks whether dialing succeeds. onCreate shows a
 * loading view, installs a service listener and binds the form. queryInternetStatus, saveAccount
 * and reconnectInternet each send one router request for the stored device id, each with its own
 * callback. Dial status is polled through retryConnection, and scheduleRetry runs it again one
 * second later through a handler message, so the two form a loop bounded by retryCount.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.lang.ref.WeakReference;

public class ConfigInternetActivity extends BaseServiceActivity {

	private static final int RETRY_MESSAGE = 1;
	/**
	 * Upper bound for retryCount, checked in scheduleRetry.
	 */
	private static final int MAX_RETRY_COUNT = 10;
	private ToggleButton internetToggle;
	private ImageView backIcon;
	EditText accountEdit, passwordEdit;
	Button confirmButton;
	ImageButton togglePasswordButton;
	String internetAccount, internetPassword;
	boolean passwordVisible = false;
	int retryCount = 0;

	/**
	 * Created with the activity but holds it only weakly; see ActivityHandler.
	 */
	ActivityHandler retryHandler = new ActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_internet);
		setupToolbar();
		showProgress();
		serviceListener = new InternetServiceListener(ConfigInternetActivity.this);
		bindViews();
	}

	final void queryInternetStatus() {
		RouterProtocol.getInstance().getWanAccount(ConfigInternetActivity.this, AppPreferences.getInstance().getDeviceId(ConfigInternetActivity.this), service, new WanAccountCallback(this));
	}
	
	final void saveAccount(String account, String psw) {
		RouterProtocol.getInstance().setWanAccount(AppPreferences.getInstance().getDeviceId(ConfigInternetActivity.this), service, account, psw, new WanAccountCheckCallback(this));
	}
	
	final void reconnectInternet() {
		showProgress();
		RouterProtocol.getInstance().setWanAccountActive(AppPreferences.getInstance().getDeviceId(ConfigInternetActivity.this), service, new ActiveAccountCallback(this));
	}
	
	final void showProgress() {
		AppUtils.showLoadingView(ConfigInternetActivity.this);
	}
	
	final void dismissProgress() {
		AppUtils.dismissLoading();
	}
	
	final void retryConnection() {
		showProgress();
		// Counted before the request is sent, so the limit in scheduleRetry already includes this
		// attempt.
		retryCount++;
		RouterProtocol.getInstance().getWanAccountActive(AppPreferences.getInstance().getDeviceId(ConfigInternetActivity.this), service, new DialStatusCallback(this));
	}
	
	final void scheduleRetry() {
		// A message is posted while retryCount is 0 through 10. After the eleventh retryConnection
		// call the count is 11, so no further message is posted and the loop stops.
		if (retryCount <= MAX_RETRY_COUNT) {
			retryHandler.sendEmptyMessageDelayed(RETRY_MESSAGE, 1000);
		}
	}

	private void bindViews() {
		accountEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.password);
		confirmButton = (Button) findViewById(R.id.confirm);
		backIcon = (ImageView) findViewById(R.id.back);
		internetToggle = (ToggleButton) findViewById(R.id.toggle_internet);
		togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
		internetToggle.setOnCheckedChangeListener(new DisableFieldsOnCheckListener(ConfigInternetActivity.this));
		accountEdit.addTextChangedListener(new EnableSubmitWatcher(ConfigInternetActivity.this));
		passwordEdit.addTextChangedListener(new PasswordValidationWatcher(ConfigInternetActivity.this));
		togglePasswordButton.setOnClickListener(new PasswordVisibilityListener(ConfigInternetActivity.this));
		backIcon.setOnClickListener(new CloseInternetClick(ConfigInternetActivity.this));
		confirmButton.setOnClickListener(new SaveInternetAccountClick(ConfigInternetActivity.this));
	}
	
	/**
	 * Static and holding only a weak reference, so a pending delayed message does not keep a
	 * finished activity alive. If the activity has been collected, the message is dropped.
	 */
	static class ActivityHandler extends Handler {

		private WeakReference<ConfigInternetActivity> activityRef;

		public ActivityHandler(ConfigInternetActivity currentActivity) {
			activityRef = new WeakReference<ConfigInternetActivity>(currentActivity);
		}

		@Override
		public void handleMessage(Message message) {
			ConfigInternetActivity activity = activityRef.get();
			if (activity != null) {
				// Only RETRY_MESSAGE is handled; any other what value is ignored.
				switch (message.what) {
					case RETRY_MESSAGE: {
						activity.retryConnection();
					} break;
				}
			}
		}

	}	

}
