/*
 * Settings for router notifications: push on or off, sound, and new-device alerts. The reminder
 * preferences are loaded in onCreate, changed by the toggle listeners and written back in onPause.
 * Router-side state comes through loadSettings, loadDeviceList and setMessageNotify, each a
 * request on the bound service with its own callback. bindViews, which onCreate does not call,
 * sets the toggles from the stored reminder.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.DeviceAdapter3;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.MsgReminder;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

public class ConfigNotificationActivity extends BaseServiceActivity {

	ToggleButton pushToggle, soundToggle, newDeviceToggle;
	private ImageView backIcon;
	MsgReminder reminder;
	com.umeng.message.PushAgent pushAgent2;
	MainResponse response;
	ListView deviceList;
	DeviceAdapter3 deviceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_reminder);
		setupToolbar();
		reminder = AppUtils.getMsgReminder(this);
		pushAgent2 = PushAgent.getInstance(this);
		serviceListener = new ConfigNotificationServiceListener(ConfigNotificationActivity.this);
	}

	final void loadSettings() {
		BelraLioApplication app = (BelraLioApplication) getApplication();
		// The device id is looked up with the service as context and then used for the main info
		// request.
		int deviceId = AppPreferences.getInstance().getDeviceId(service);
		RouterProtocol.getInstance().getMainInfo(deviceId, service, new NotificationTerminalsCallback(this));
	}
	
	final void bindViews() {
		deviceList = (ListView) findViewById(R.id.devicelv);
		newDeviceToggle = (ToggleButton) findViewById(R.id.toggle_newdevice);
		bindNewDeviceListener();
		pushToggle = (ToggleButton) findViewById(R.id.toggle_message);
		soundToggle = (ToggleButton) findViewById(R.id.toggle_sound);
		newDeviceToggle = (ToggleButton) findViewById(R.id.toggle_newdevice);
		backIcon = (ImageView) findViewById(R.id.back);
		// With push off, the sound and new-device toggles are hidden entirely rather than
		// disabled.
		if (reminder.isPushOn()) {
			pushToggle.setChecked(true);
		} else {
			pushToggle.setChecked(false);
			soundToggle.setVisibility(View.GONE);
			newDeviceToggle.setVisibility(View.GONE);
		}
		if (reminder.isSoundOn()) {
			soundToggle.setChecked(false);
			if (!reminder.isPushOn()) {
				soundToggle.setChecked(true);
			}
		} else {
			soundToggle.setChecked(true);
		}

		pushToggle.setOnCheckedChangeListener(new NotificationPushSwitchListener(ConfigNotificationActivity.this));
		soundToggle.setOnCheckedChangeListener(new NotificationSoundSwitchListener(ConfigNotificationActivity.this));
		backIcon.setOnClickListener(new NotificationCloseListener(ConfigNotificationActivity.this));
	}
	
	@Override
	protected void onPause() {
		// Saved before the superclass pause, so toggle changes are stored whenever the screen
		// leaves the foreground.
		AppUtils.saveMsgReminder(ConfigNotificationActivity.this, reminder);
		super.onPause();
	}

	/**
	 * Swaps in a no-op listener while setting the checked state, then reattaches the real one.
	 * This way, updating the toggle from router data does not trigger the disturb listener as a
	 * user tap would.
	 */
	final void setNewDeviceToggle(Boolean disturb) {
		newDeviceToggle.setOnCheckedChangeListener(new NotificationNoopCheckListener(ConfigNotificationActivity.this));
		newDeviceToggle.setChecked(disturb);
		bindNewDeviceListener();
	}

	private void bindNewDeviceListener() {
		newDeviceToggle.setOnCheckedChangeListener(new NotificationDisturbListener(ConfigNotificationActivity.this));
	}

	final void loadDeviceList() {
		AppUtils.showLoadingView(ConfigNotificationActivity.this);
		// Type 2 is used for this fetch; setMessageNotify sends types 1 and 0.
		RouterProtocol.getInstance().requestByType(service, new NotificationPushFetchCallback(this), 2);
	}

	final void setMessageNotify(Boolean enable) {
		// true maps to 1 and false to 0; a null Boolean throws here when it is unboxed.
		int type = enable ? 1: 0;
		RouterProtocol.getInstance().requestByType(service, new NotificationPushSaveCallback(this), type);
	}

}
