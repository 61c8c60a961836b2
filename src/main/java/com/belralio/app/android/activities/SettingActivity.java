/*
 * Settings menu for the router bound to the app. initViews uses the stored device id to decide
 * whether a device is bound and sets the bind reminder to match. It then enables the menu
 * listeners, greys out the icons, or, when a network is connected, asks RouterProtocol whether
 * phone and router share a Wi-Fi and leaves the outcome to SettingStateCallback. Once the service
 * is bound, onResume refreshes the bound-device count and the reminder dots. One receiver listens
 * for three local broadcasts, and the activity registers itself with the application under
 * "setting"; onDestroy undoes both.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.wifi.NetworkChecker;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.FirmwareVersionChecker;

import java.lang.ref.WeakReference;
import java.util.List;

public class SettingActivity extends BaseServiceActivity {
	/**
	 * Message code that makes ActivityHandler refresh the bound-device text.
	 */
	private static final int MSG_REFRESH_BOUND_DEVICE = 1;
	private Button bindRouterButton;
	private RelativeLayout ledLayout;
	private ImageView backButton;
	private android.support.v4.content.LocalBroadcastManager localBroadcastManager;
	private BelraLioApplication appInstance;
	private View bindReminder, updateReminder, wifiReminder;
	private TextView bindInfoText, wifiText, ledText, portText,
			internetText, ipText, rebootText, msgText, updateText, feedbackText,
			resetText, wirelessText;
	/**
	 * isResumed is set in onResume and cleared in onDestroy; isBound is true when the stored
	 * device id is positive.
	 */
	boolean isResumed, isBound;
	/**
	 * The handler keeps only a weak reference, so queued messages do not keep a destroyed activity
	 * alive.
	 */
	ActivityHandler uiHandler = new ActivityHandler(this);
	/**
	 * Stays -1 until something else sets it; openLedSettings sends it as the "led" extra string,
	 * for example "-1".
	 */
	int ledMode = -1;
	/**
	 * A single receiver instance serves all three actions registered in onCreate.
	 */
	private BroadcastReceiver receiver = new FinishOnReceiveReceiver(this);
	private TextView ledStatusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting);
		setupToolbar();
		serviceListener = new SettingServiceListener(this);
		appInstance = (BelraLioApplication) getApplicationContext();
		localBroadcastManager = android.support.v4.content.LocalBroadcastManager
				.getInstance(this);
		// The same receiver is registered with three filters; LocalBroadcastManager drops every
		// filter of a receiver on unregisterReceiver, so the single call in onDestroy removes all
		// three.
		localBroadcastManager.registerReceiver(receiver,
				new IntentFilter("refresh_device_id"));
		localBroadcastManager.registerReceiver(receiver,
				new IntentFilter("kick_offline"));
		localBroadcastManager.registerReceiver(receiver,
				new IntentFilter("bind_device_only"));
		((BelraLioApplication) getApplication())
				.registerActivity("setting", this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	final void initViews() {
		ledLayout = (RelativeLayout) findViewById(R.id.ll_led);
		ledStatusText = (TextView) findViewById(R.id.led_status);
		wirelessText = (TextView) findViewById(R.id.config_wireless);
		ledText = (TextView) findViewById(R.id.config_led);
		wifiText = (TextView) findViewById(R.id.config_wifi);
		portText = (TextView) findViewById(R.id.config_port);
		internetText = (TextView) findViewById(R.id.config_internet);
		ipText = (TextView) findViewById(R.id.config_ip);
		msgText = (TextView) findViewById(R.id.config_msg);
		rebootText = (TextView) findViewById(R.id.reboot_router);
		resetText = (TextView) findViewById(R.id.reset_factory);
		updateText = (TextView) findViewById(R.id.check_update);
		feedbackText = (TextView) findViewById(R.id.feedback);
		bindRouterButton = (Button) findViewById(R.id.bind_router);
		backButton = (ImageView) findViewById(R.id.back);
		
		bindInfoText = (TextView) findViewById(R.id.bind_info);
		wifiReminder = findViewById(R.id.config_wifi_reminder);
		updateReminder = findViewById(R.id.check_update_reminder);
		bindReminder = findViewById(R.id.bind_reminder);
		// A stored id of 0 or less counts as unbound.
		isBound = AppPreferences.getInstance().getDeviceId(this) > 0;
		// Bound but device status not loaded yet: clear the bind reminder and enable all menu
		// listeners without contacting the router.
		if (isBound && !AppPreferences.getInstance().isDeviceStatusLoaded()) {
			if (isBound) {
				AppPreferences.getInstance().setNeedRemindBindDevice(false,
						this);
				bindReminder.setVisibility(View.GONE);
			} else {
				AppPreferences.getInstance().setNeedRemindBindDevice(true, this);
				bindReminder.setVisibility(View.VISIBLE);
			}
			bindListeners(false);
		} else if (!isBound) {
			AppPreferences.getInstance().setNeedRemindBindDevice(true, this);
			bindReminder.setVisibility(View.VISIBLE);
			setIcons();
		} else {
			AppPreferences.getInstance().setNeedRemindBindDevice(false, this);
			bindReminder.setVisibility(View.GONE);
			int deviceId = AppPreferences.getInstance().getDeviceId(this);
			if (deviceId > 0) {
				NetworkChecker networkChecker = new NetworkChecker(this);
				if (networkChecker.isConnected()) {
					AppUtils.showLoadingView(this);
					RouterProtocol
							.getInstance()
							.checkSameWifi(this, deviceId,
									new SettingStateCallback(this));
				} else {
					setIcons();
				}
			} else {
				setIcons();
			}
		}
		// These two listeners are set on every path through the branches above.
		bindRouterButton.setOnClickListener(new OpenSearchListener(this));
		backButton.setOnClickListener(new CloseClickListener2(this));
	}

	/**
	 * The Wi-Fi dot needs both its stored flag and a bound device; the update dot depends only on
	 * its own flag.
	 */
	final void updateReminders() {
		if (AppPreferences.getInstance().isNeedRemindWifi(this) && isBound) {
			wifiReminder.setVisibility(View.VISIBLE);
		} else {
			wifiReminder.setVisibility(View.GONE);
		}
		if (AppPreferences.getInstance().isNeedRemindUpdate(this)) {
			updateReminder.setVisibility(View.VISIBLE);
		} else {
			updateReminder.setVisibility(View.GONE);
		}

	}

	/**
	 * Needs the base class's bound flag so that service is usable. A list of two devices fills
	 * binded_device_info's format with 2; a null or empty list leaves the text unchanged.
	 */
	private void refreshBoundDeviceInfo() {
		if (bound) {
			List<Device> devices = service.getBindedDevices();
			if (devices != null) {
				int number = devices.size();
				if (number > 0) {
					String info = String.format(
							getResources().getString(
									R.string.binded_device_info), number);
					bindInfoText.setText(info);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		// isResumed is set before super.onResume, and the reminders refresh only if the service is
		// already bound.
		isResumed = true;
		refreshBoundDeviceInfo();
		if (bound)
			updateReminders();
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	final void checkUpdate(String version) {
		String newestFirmware = "1.20.0";
		FirmwareVersionChecker.checkFirmwareVersion(newestFirmware,
				this, new OpenNotificationCallback(this),service);
	}
	
	@Override
	protected void onDestroy() {
		isResumed = false;
		// Removes every registration made in onCreate, so the receiver does not outlive the
		// activity.
		localBroadcastManager.unregisterReceiver(receiver);
		((BelraLioApplication) getApplication())
				.unregisterActivity("setting");
		super.onDestroy();
	}

	/**
	 * Static, so the handler holds no implicit reference to the activity; handleMessage drops
	 * messages once the activity has been collected.
	 */
	static class ActivityHandler extends Handler {
		private WeakReference<SettingActivity> activityRef;

		public ActivityHandler(SettingActivity activity) {
			this.activityRef = new WeakReference<SettingActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SettingActivity activity = activityRef.get();
			if (activity == null)
				return;
			// Message codes other than MSG_REFRESH_BOUND_DEVICE are ignored.
			switch (msg.what) {
			case MSG_REFRESH_BOUND_DEVICE:
				activity.refreshBoundDeviceInfo();
				break;
			}
		}
	}

	final void openLedSettings() {
		Intent intent = new Intent(SettingActivity.this,
				LedActivity.class);
		intent.putExtra("led", "" + ledMode);
		startActivity(intent);
	}

	final void openPortSettings() {
		Intent intent = new Intent(SettingActivity.this,
				ConfigPortActivity.class);
		startActivity(intent);
	}

	private void setWifiClickListener(boolean b) {
		wifiText.setOnClickListener(new CheckWifiVersionClickListener(this));
	}

	/**
	 * Gives each menu row a click listener, using the LED layout rather than its text; the boolean
	 * is passed on to setWifiClickListener.
	 */
	final void bindListeners(boolean b) {
		setWifiClickListener(b);
		portText.setOnClickListener(new CheckWanVersionClickListener(this));
		internetText.setOnClickListener(new OpenWanConfigListener(this));
		ipText.setOnClickListener(new OpenConfigIpListener(this));
		ledLayout.setOnClickListener(new CheckVersionClickListener(this));
		wirelessText.setOnClickListener(new CheckFirmwareClickListener(this));
		msgText.setOnClickListener(new FetchFirmwareClickListener(this));
		rebootText.setOnClickListener(new OpenRebootListener(this));
		resetText.setOnClickListener(new OpenResetListener(this));
		updateText.setOnClickListener(new OpenUpdateListener(this));
		feedbackText.setOnClickListener(new OpenFeedbackListener(this));
	}

	/**
	 * Replaces the left compound drawable of ten menu rows with grayscale copies decoded fresh
	 * from resources, and gives updateText an UnbindRouterListener.
	 */
	final void setIcons() {
		wirelessText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
				getResources(),
				AppUtils.toGrayscale(BitmapFactory.decodeResource(
						getResources(), R.drawable.config_wireless))), null,
				null, null);
		ledText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
				getResources(), AppUtils.toGrayscale(BitmapFactory
						.decodeResource(getResources(), R.drawable.ic_led))),
				null, null, null);
		wifiText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
				getResources(), AppUtils.toGrayscale(BitmapFactory
						.decodeResource(getResources(), R.drawable.ic_wifi))),
				null, null, null);
		portText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
				getResources(), AppUtils.toGrayscale(BitmapFactory
						.decodeResource(getResources(), R.drawable.config_port))),
				null, null, null);
		ipText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
				getResources(), AppUtils.toGrayscale(BitmapFactory
						.decodeResource(getResources(), R.drawable.ic_ip))),
				null, null, null);
		internetText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
				getResources(), AppUtils.toGrayscale(BitmapFactory
						.decodeResource(getResources(), R.drawable.ic_lan))),
				null, null, null);
		msgText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
				getResources(), AppUtils.toGrayscale(BitmapFactory
						.decodeResource(getResources(), R.drawable.ic_msg))),
				null, null, null);
		rebootText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils
				.toGrayscale(BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_reboot))), null, null, null);
		resetText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils
				.toGrayscale(BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_reset))), null, null, null);
		feedbackText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils
				.toGrayscale(BitmapFactory.decodeResource(
						getResources(), R.drawable.ic_feedback))), null, null, null);
		updateText.setOnClickListener(new UnbindRouterListener(this));

	}
	
	final void openWirelessConfig() {
		Intent intent = new Intent(SettingActivity.this,
				ConfigWireLessActivity.class);
		intent.putExtra("from_setting", true);
		startActivity(intent);
	}

}
