/*
 * Lets the user pick how the router's WAN connects: a PPPoE account, a static IP, a dynamic
 * address, or a wireless network chosen from a scanned list. It checks the entries and sends them
 * to the router through RouterProtocol. Intent extras read in onCreate set the flow: wan_mode
 * either fixes one mode or, when 0, lets the tabs switch the mode kept in currentWanType, and
 * from_setting picks between the setX and setXDirect request variants. Progress after a request is
 * tracked by CountDownTimers and by WanHandler messages that re-post each second, all sharing
 * retryCount as a tick counter. onDestroy cancels the timers, drops the handler and unregisters
 * the receiver.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.RouterListAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.wifi.NetworkChecker;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.MyEditTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ConfigWanActivity extends BaseActivity {

	/**
	 * Text WifiManager reports when the SSID can't be read; refreshRouterList and retryDial treat
	 * it as no change of network.
	 */
	private final String unknownSsidText = "<unknown ssid>";
	private View operatorPhone;
	private View pppoeHint;
	private RelativeLayout pppoeLayout;
	TextView pppoeError;
	private RelativeLayout dynamicLayout;
	private RelativeLayout staticLayout;
	private RelativeLayout wirelessLayout;
	private LinearLayout wanContainer;
	/**
	 * PPPoE account and password last known to the router; while the edits still equal them,
	 * validateInput skips its PPPoE checks. onStop and the static, dynamic and list views null
	 * them, so the next confirm checks the fields again.
	 */
	String savedUsername;
	String savedPassword;
	/**
	 * Static-IP values that validateInput compares with the four static fields after they pass
	 * their format checks.
	 */
	String savedIp;
	String savedNetmask;
	String savedDns;
	String savedGateway;
	private View pppoeDivider;
	private View staticDivider;
	private View dynamicDivider;
	private View wirelessDivider;
	private TextView pppoeText;
	private TextView staticText;
	private TextView dynamicText;
	private TextView wirelessText;
	/**
	 * Mode from the intent. 0 lets the tabs choose, and currentWanType then decides. In initViews,
	 * 1 opens the dynamic view, 2 and 4 the PPPoE view, and 3 the static view. initViews forces it
	 * to 0 when opened from settings.
	 */
	int wanMode;
	private RelativeLayout pppoeContainer;
	private RelativeLayout staticContainer;
	private TextView getWanInfoTips;
	private TextView tipsText;
	/**
	 * When true, refreshRouterList and retryDial compare the current SSID with initialSsid before
	 * going on.
	 */
	private boolean checkSsidOnRetry;
	boolean fromSetting;
	boolean alreadyLoggedIn;
	private String initialSsid;
	boolean shouldSave;
    /**
     * -1 when the extra is absent; passed on to LoginActivity and in the bind_device_only
     * broadcast.
     */
    private int needBindDevice;
	/**
	 * Computed once in onCreate and sent with every WAN request. It also prefills the clone-MAC
	 * dialog. onActivityResult acts only when it is non-null and not the text "null".
	 */
	String cloneMac;
	TextView advanceText;
	private Button getWanInfoButton;
	/**
	 * Started by startRetryTimer for 3 s; cancelled and nulled in onDestroy.
	 */
	private CountDownTimer connectTimer;
	/**
	 * Started by startSearchTimer for TIMEOUT_SECONDS; cancelled in onDestroy.
	 */
	CountDownTimer searchTimer;
	/**
	 * Started by startCheckTimer for 3 s; cancelled in onDestroy.
	 */
	private CountDownTimer checkTimer;
	ImageButton togglePswButton;
	RouterListAdapter routerAdapter;

	// UI Elements
	private ProgressDialog loadingDialog;
	Dialog checkDialog;
	TextView wanStateText;

	// PPPOE input fields
	MyEditTextView accountEdit;
	MyEditTextView passwordEdit;
	
	// Static IP input fields
	MyEditTextView ipEdit;
	MyEditTextView netmaskEdit;
	MyEditTextView gatewayEdit;
	MyEditTextView dnsEdit;
	
	// Router selection
	ListView routerList;
	List<ApItemHigh> apList;

	// Action buttons
	Button confirmButton;
	private ImageView backButton;
	
	// WAN status polling
	public static final int MSG_POLL_WAN = 0xB;
	private static final int MSG_SCAN = 6;
	private static final int MSG_STATE_CHECK = 7;
	/**
	 * 60, used both as the search timer length in seconds and as the retryCount limit for the
	 * one-second message chains, so each chain stops after about a minute.
	 */
	private static final int TIMEOUT_SECONDS = 60;
	PopupWindow morePopup;

	/**
	 * Tick counter shared by the MSG_DIALING_TIMEOUT and MSG_CONNECT_TIMEOUT chains and by
	 * retryDial. dialInternet and refreshRouterList set it back to 0, and so do the timeout
	 * branches.
	 */
	int retryCount;
	boolean ignoreNextCheck = false;
	public static final int MSG_DIALING_TIMEOUT = 0xc;
	public static final int REQUEST_WIFI_SELECT = 0x15;
	public static final int RESULT_WIFI_SELECTED = 0x16;
	public static final int MSG_CHECK_CONNECTED = 0xd;
	public static final int MSG_CONNECT_TIMEOUT = 0xe;
	/**
	 * Set to null in onDestroy, which is why most callers check it before removing or sending
	 * messages.
	 */
	WanHandler messageHandler = new WanHandler(this);
	private ImageView moreButton;
	boolean pendingResult = false;
	int connectAttempts = 0;
	int dialAttempts = 0;
	
	/**
	 * Mode used when wanMode is 0; starts as 2 (PPPoE) and is changed by the show*Mode methods.
	 */
	private int currentWanType = 2;
	boolean pageShown = true;
	
	// Flags
	boolean skipDisconnect = false;
	String selectedSsid = null;
	/**
	 * Set false whenever startCheckTimer or startRetryTimer starts a timer.
	 */
	boolean idle = true;
	/**
	 * Static so WanHandler can read it; filled from resources in onCreate.
	 */
	public static String connectingText;
	/**
	 * Registered for "succeed_to_get_wan_info" in onCreate and unregistered in onDestroy; the two
	 * calls must stay paired.
	 */
	private BroadcastReceiver wanInfoReceiver = new WanAccountReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_wan);
		connectingText = getString(R.string.connecting);
		
		setupToolbar();
		localBroadcastManager.registerReceiver(wanInfoReceiver, new IntentFilter("succeed_to_get_wan_info"));
		// 0 when the extra is missing, which gives the tab-selectable layout.
		wanMode = getIntent().getIntExtra("wan_mode", 0);
		fromSetting = getIntent().getBooleanExtra("from_setting", false);
		alreadyLoggedIn = getIntent().getBooleanExtra("already_login", false);
		shouldSave = getIntent().getBooleanExtra("save", false);
		needBindDevice = getIntent().getIntExtra("need_to_bind_device", -1);
		serviceListener = new WanServiceBindCallback(this);
		// Captured once; the clone-MAC dialog and later requests use this value unless the user
		// edits it.
		cloneMac = new NetworkChecker(this).getMacAddress();
	}

	/**
	 * Looks up every view, then wires the listeners. Outside a Chinese locale the operator phone
	 * entry is hidden. Two listener sets exist for the mode rows: one for the tab-selectable
	 * screen (wanMode 0) and one for a fixed mode. In the fixed case the switch opens the matching
	 * view, and any value other than 1 to 4 leaves the layout's default visibility.
	 */
	final void initViews() {
		operatorPhone = findViewById(R.id.operator_phone);
		if (!AppUtils.isChineseLocale(this)) {
			operatorPhone.setVisibility(View.GONE);
		}
		pppoeHint = findViewById(R.id.pppoe_hint);
		pppoeError = (TextView) findViewById(R.id.pppoe_error);
		pppoeLayout = (RelativeLayout) findViewById(R.id.pppoe);
		staticLayout = (RelativeLayout) findViewById(R.id.static_ip);
		dynamicLayout = (RelativeLayout) findViewById(R.id.dynamic_ip);
		wirelessLayout = (RelativeLayout) findViewById(R.id.net_set_wireless);
		wanContainer = (LinearLayout) findViewById(R.id.wan_container);
		pppoeDivider = findViewById(R.id.pppoe_divider);
		staticDivider = findViewById(R.id.static_divider);
		dynamicDivider = findViewById(R.id.dynamic_divider);
		wirelessDivider = findViewById(R.id.wireless_divider);
		pppoeContainer = (RelativeLayout) findViewById(R.id.pppoe_container);
		staticContainer = (RelativeLayout) findViewById(R.id.static_container);
		routerList = (ListView) findViewById(R.id.router_list);
		tipsText = (TextView) findViewById(R.id.tips);
		pppoeText = (TextView) findViewById(R.id.pppoe_text);
		staticText = (TextView) findViewById(R.id.static_text);
		dynamicText = (TextView) findViewById(R.id.dynamic_text);
		wirelessText = (TextView) findViewById(R.id.wireless_text);
		advanceText = (TextView) findViewById(R.id.advance);
		getWanInfoTips = (TextView) findViewById(R.id.get_wan_info_tips);
		accountEdit = (MyEditTextView) findViewById(R.id.account);
		passwordEdit = (MyEditTextView) findViewById(R.id.password);
		ipEdit = (MyEditTextView) findViewById(R.id.ip);
		netmaskEdit = (MyEditTextView) findViewById(R.id.netmask);
		gatewayEdit = (MyEditTextView) findViewById(R.id.gateway);
		dnsEdit = (MyEditTextView) findViewById(R.id.dns);
		confirmButton = (Button) findViewById(R.id.confirm);
		backButton = (ImageView) findViewById(R.id.back);
		getWanInfoButton = (Button) findViewById(R.id.get_wan_info);
		togglePswButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
		moreButton = (ImageView) findViewById(R.id.more_action);
		// Hidden at start; showPppoeMode hides it again whenever the PPPoE view opens.
		togglePswButton.setVisibility(View.INVISIBLE);
		moreButton.setOnClickListener(new WanClickListener(this));
		// HideReturnsTransformationMethod shows the password characters in plain text rather than
		// masked.
		passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		// From settings the tabs always decide the mode, whatever wan_mode said.
		if (fromSetting) {
			wanMode = 0;
		}
		routerList.setOnItemClickListener(new ApItemClickListener(this));
		if (wanMode == 0) {
			pppoeLayout.setOnClickListener(new ModeTwoClickListener(this));
			staticLayout.setOnClickListener(new ModeThreeClickListener(this));
			dynamicLayout.setOnClickListener(new ModeOneClickListener(
					this));
			wirelessLayout.setOnClickListener(new ModeFourClickListener(this));
		} else {
			initPlaceholder();
			pppoeLayout.setOnClickListener(new ModeTwoButtonListener(this));
			staticLayout.setOnClickListener(new ModeThreeButtonListener(this));
			dynamicLayout.setOnClickListener(new WanModeOneClickListener(this));
			wirelessLayout.setOnClickListener(new WanModeFourClickListener(this));
			switch (wanMode) {
			case 1:
				showDynamicMode();
				break;
			case 2:
				showPppoeMode();
				break;
			case 3:
				showStaticMode();
				break;
			case 4:
				showPppoeMode();
				break;
			}
		}
		advanceText.setOnClickListener(new WanConfirmClickListener(this));
		getWanInfoButton.setOnClickListener(new WanInfoClickListener(this));
		togglePswButton
				.setOnClickListener(new PasswordVisibilityToggleListener(this));
		confirmButton.setOnClickListener(new WanApplyClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		operatorPhone.setOnClickListener(new OperatorPhoneClickListener(this));
	}

	/**
	 * Returns false at the first bad field, after setting that field's error and focusing it.
	 * PPPoE (mode 2) is checked only when account or password differ from the saved values or no
	 * saved values exist. Then an empty account, an empty password or a password with a space,
	 * such as "ab c", is rejected. Static (mode 3) needs IP, netmask and gateway to match
	 * Patterns.IP_ADDRESS. Dynamic and any other mode pass unchecked.
	 */
	final boolean validateInput() {
		int effectiveMode;
		// wanMode 0 means the tab the user picked, held in currentWanType, is the mode to
		// validate.
		if (wanMode == 0) {
			effectiveMode = currentWanType;
		} else {
			effectiveMode = wanMode;
		}

		switch (effectiveMode) {
		case 2:
			if (savedUsername == null
					|| !accountEdit.getText().toString().equals(savedUsername)
					|| savedPassword == null
					|| !passwordEdit.getText().toString().equals(savedPassword)) {
				if (accountEdit.getText().toString().length() == 0) {
					accountEdit.setError(getString(R.string.wan_username_empty_not_allowed));
					accountEdit.requestFocus();
					return false;
				}
				if (passwordEdit.getText().toString().length() == 0) {
					passwordEdit.setError(getString(R.string.wan_psw_empty_not_allowed));
					passwordEdit.requestFocus();
					return false;
				}
				if (passwordEdit.getText().toString().contains(" ")) {
					passwordEdit.setError(getString(R.string.empty_in_the_password));
					AppUtils.showToastMessage(this, false, getString(R.string.empty_in_the_password));
					passwordEdit.requestFocus();
					return false;
				}
			}
			break;
		case 3:
			// Example: "192.168.1" fails the pattern and shows invalid_website; an empty field
			// shows ip_is_null instead.
			if (!Patterns.IP_ADDRESS.matcher(ipEdit.getText().toString())
					.matches()) {
				ipEdit.requestFocus();
				if ((ipEdit.getText().toString() == null)
						|| ipEdit.getText().toString().isEmpty()) {
					ipEdit.setError(getString(R.string.ip_is_null));
				} else {
					ipEdit.setError(getString(R.string.invalid_website));
				}
				return false;
			}

			// A field that passes has its earlier error cleared, so a stale message doesn't stay
			// after a fix.
			ipEdit.setError(null);
			if (!Patterns.IP_ADDRESS.matcher(netmaskEdit.getText().toString())
					.matches()) {
				netmaskEdit.requestFocus();
				if ((netmaskEdit.getText().toString() == null)
						|| netmaskEdit.getText().toString().isEmpty()) {
					netmaskEdit.setError(getString(R.string.mask_is_null));
				} else {
					netmaskEdit.setError(getString(R.string.invalid_website));
				}
				return false;
			}
			netmaskEdit.setError(null);
			if (!Patterns.IP_ADDRESS.matcher(gatewayEdit.getText().toString())
					.matches()) {
				gatewayEdit.requestFocus();
				if ((gatewayEdit.getText().toString() == null)
						|| gatewayEdit.getText().toString().isEmpty()) {
					gatewayEdit.setError(getString(R.string.gateway_is_null));
				} else {
					gatewayEdit.setError(getString(R.string.invalid_website));
				}
				return false;
			}
			gatewayEdit.setError(null);
			// DNS is the only optional static field: empty passes, but any non-empty text must
			// match the pattern.
			if (!Patterns.IP_ADDRESS.matcher(dnsEdit.getText().toString())
					.matches()) {
				// An empty DNS is allowed
				if ((dnsEdit.getText().toString() != null)
						&& !dnsEdit.getText().toString().isEmpty()) {
					dnsEdit.requestFocus();
					dnsEdit.setError(getString(R.string.invalid_website));
					return false;
				}
			} else {
				dnsEdit.setError(null);
			}
			if (ipEdit.getText().toString().equals(savedIp)
					&& dnsEdit.getText().toString().equals(savedDns)
					&& gatewayEdit.getText().toString().equals(savedGateway)
					&& netmaskEdit.getText().toString().equals(savedNetmask)) {
			} else {
			}
			break;
		}
		return true;
	}

	/**
	 * Disables the advanced entry and shows loading before the request; WanSettingsLoadCallback
	 * receives keepMode with the result. Differs from queryWanInfo only in using getWanConfig and
	 * its callback class.
	 */
	final void queryWanStatus(boolean keepMode) {
		advanceText.setEnabled(false);
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance()
				.getWanConfig(
						AppPreferences.getInstance().getDeviceId(this),
						service,
						new WanSettingsLoadCallback(this, keepMode));
	}

	/**
	 * Same as queryWanStatus but through getWanConfigDirect, with WanSettingsLoadWithModeCallback
	 * handling the reply.
	 */
	final void queryWanInfo(boolean keepMode) {
		advanceText.setEnabled(false);
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().getWanConfigDirect(
				AppPreferences.getInstance().getDeviceId(this), service,
				new WanSettingsLoadWithModeCallback(this, keepMode));
	}

	/**
	 * Clears the dial attempt count before a fresh router-list request.
	 */
	final void resetAndScan(boolean force) {
		dialAttempts = 0;
		refreshRouterList(true);
	}

	/**
	 * When checkSsidOnRetry is set and the phone now reports an SSID other than initialSsid (with
	 * the unknown text and "0x" counting as no change), the ad flag is cleared for the settings
	 * flow. Then the counters are reset, loading shows, and the AP list is requested. The device
	 * id is passed to ApListCallback as well.
	 */
	private void refreshRouterList(boolean force) {

		if (checkSsidOnRetry) {
			String currentSsid = getCurrentSsid();
			if (!(currentSsid.equals(unknownSsidText)
					|| currentSsid.equals("0x") || initialSsid
						.equals(currentSsid))			) {
				if (fromSetting) {
					AppPreferences.getInstance().setAdShown(false);
				} 
			}
		}
		// Resetting both counters gives the new scan a full set of retries and ticks.
		connectAttempts = 0;
		retryCount = 0;
		int deviceId = AppPreferences.getInstance().getDeviceId(this);
		AppUtils.showLoadingView(context);
		RouterProtocol.getInstance().getApList(deviceId, service, new ApListCallback(this, deviceId));
	}


	/**
	 * Prefills the MAC with cloneMac and puts the cursor at its end. The edit view is handed to
	 * DialogSaveMacListener, which reads it when the user confirms.
	 */
	final void showCloneMacDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		View dialogView = getLayoutInflater().inflate(
				R.layout.edit_remark_name, wanContainer, false);
		MyEditTextView editText = (MyEditTextView) dialogView.findViewById(R.id.name);
		editText.setHint(R.string.defalut_mac);
		if (cloneMac != null) {
			editText.setText(cloneMac);
			editText.setSelection(editText.length());
		}
		dialogBuilder.setView(dialogView);
		dialogBuilder.setTitle(getResources().getString(R.string.clone_mac));
		dialogBuilder.setPositiveButton(
				getResources().getString(R.string.confirm),
				new DialogSaveMacListener(this, editText));
		dialogBuilder.show();
	}

	/**
	 * Dispatches on the effective mode. 1 calls dialPppoe, which sends a DHCP-mode request. 2
	 * first runs checkSameWifi, with WanSaveCallback handling the reply. 3 calls dialStatic. Any
	 * other value, such as 4, only shows the loading view.
	 */
	final void connectWan() {
		AppUtils.showLoadingView(this);
		int effectiveMode;
		if (wanMode == 0) {
			effectiveMode = currentWanType;
		} else {
			effectiveMode = wanMode;
		}

		switch (effectiveMode) {
		case 1:
			AppUtils.showLoadingView(this);
			dialPppoe();
			break;
		case 2:
			RouterProtocol.getInstance().checkSameWifi(
					this, AppPreferences.getInstance().getDeviceId(this),
					new WanSaveCallback(this));
			break;
		case 3:
			AppUtils.showLoadingView(this);
			dialStatic();
			break;
		}
	}

	final void loadRouterInfo() {
		// Uses device id 0 and no service, unlike the other requests, which pass the stored device
		// id; called on each MSG_POLL_WAN message.
		RouterProtocol.getInstance().getWanInfo(0, null,
				new WanDialStatusCallback(this));
	}

	/**
	 * Removes the four timed message types so no tick runs against a finishing screen, stores
	 * launchCount as the temporary bind id, and opens LoginActivity with online set. If the
	 * handler is already null, the activity only finishes.
	 */
	final void goToLogin() {
		if (messageHandler != null) {
			messageHandler.removeMessages(MSG_DIALING_TIMEOUT);
			messageHandler.removeMessages(MSG_CONNECT_TIMEOUT);
			messageHandler.removeMessages(MSG_CHECK_CONNECTED);
			messageHandler.removeMessages(MSG_POLL_WAN);
			AppPreferences.getInstance().setTempBindId(
					AppPreferences.getInstance().launchCount, this);
			Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("need_to_bind_device", needBindDevice);
			intent.putExtra("online", true);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * skipDisconnect makes onDestroy keep the temporary bind id. REORDER_TO_FRONT brings an
	 * existing MainActivity forward rather than stacking a new one. The bind_device_only broadcast
	 * carries needBindDevice for listeners in the main flow.
	 */
	final void goToMain() {
		skipDisconnect = true;
		if (messageHandler != null) {
			messageHandler.removeMessages(MSG_DIALING_TIMEOUT);
			messageHandler.removeMessages(MSG_CONNECT_TIMEOUT);
			messageHandler.removeMessages(MSG_CHECK_CONNECTED);
			messageHandler.removeMessages(MSG_POLL_WAN);
			AppPreferences.getInstance().setTempBindId(
					AppPreferences.getInstance().launchCount, this);
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			String url = "wendjia";
			((BelraLioApplication) getApplication()).setShareUrl(url);
			startActivity(intent);
			messageHandler.removeMessages(MSG_CHECK_CONNECTED);
			Intent intent2 = new Intent("bind_device_only");
			intent2.putExtra("need_to_bind_device", needBindDevice);
			localBroadcastManager.sendBroadcast(intent2);
		}
		finish();
	}

	/**
	 * Sends the PPPoE account. With alreadyLoggedIn the service argument is null. Any earlier
	 * dialing chain is removed, and a new one starts from retryCount 0. That chain ticks once a
	 * second and closes the dialing dialog after 60 ticks if no result dismisses it first.
	 */
	final void dialInternet() {
		MainService serviceToUse = alreadyLoggedIn ? null : service;
		pppoeError.setVisibility(View.INVISIBLE);
		AppUtils.dismissLoading();
		if (messageHandler != null) {
			// Without this removal a second dial would leave two chains running, and retryCount
			// would then climb twice a second.
			messageHandler.removeMessages(MSG_DIALING_TIMEOUT);
			retryCount = 0;
			messageHandler.sendEmptyMessage(MSG_DIALING_TIMEOUT);
		}
		showLoadingDialog(context,
				getResources().getString(R.string.dialing));
		// Opened from settings, the request uses setPppoe; in the first-time setup flow it uses
		// setPppoeDirect with its own result callback. The same split applies to dialPppoe and
		// dialStatic.
		if (fromSetting) {
			RouterProtocol.getInstance().setPppoe(
					AppPreferences.getInstance().getDeviceId(this),
					serviceToUse,
					wanMode,
					cloneMac,
					accountEdit.getText().toString(),
					passwordEdit.getText().toString(),
					new WanSetResultCallback(this));
		} else {
			RouterProtocol.getInstance().setPppoeDirect(
					AppPreferences.getInstance().getDeviceId(this),
					serviceToUse,
					wanMode,
					cloneMac,
					accountEdit.getText().toString(),
					passwordEdit.getText().toString(),
					new WanSetResultAltCallback(this));
		}
	}

	/**
	 * Sends the DHCP-mode request with cloneMac; fromSetting picks setDhcpMode or
	 * setDhcpModeDirect and its callback.
	 */
	private void dialPppoe() {
		MainService serviceToUse = alreadyLoggedIn ? null : service;
		if (fromSetting) {
			RouterProtocol.getInstance().setDhcpMode(
					AppPreferences.getInstance().getDeviceId(this),
					serviceToUse, wanMode, cloneMac,
					new WanSetPasswordCallback(this));
		} else {
			RouterProtocol.getInstance().setDhcpModeDirect(
					AppPreferences.getInstance().getDeviceId(this),
					serviceToUse, wanMode, cloneMac,
					new WanSetPasswordAltCallback(this));
		}
	}

	/**
	 * Sends the four static fields as typed; they should have passed validateInput first.
	 * fromSetting picks setStaticIp or setStaticIpConfig.
	 */
	private void dialStatic() {
		MainService serviceToUse = alreadyLoggedIn ? null : service;
		if (fromSetting) {
			RouterProtocol.getInstance().setStaticIp(
					AppPreferences.getInstance().getDeviceId(this),
					serviceToUse, wanMode, cloneMac,
					ipEdit.getText().toString(),
					netmaskEdit.getText().toString(),
					gatewayEdit.getText().toString(),
					dnsEdit.getText().toString(),
					new SetWanResponseCallback(this));
		} else {
			RouterProtocol.getInstance().setStaticIpConfig(
					AppPreferences.getInstance().getDeviceId(this),
					serviceToUse, wanMode, cloneMac,
					ipEdit.getText().toString(),
					netmaskEdit.getText().toString(),
					gatewayEdit.getText().toString(),
					dnsEdit.getText().toString(),
					new ResetWanResponseCallback(this));
		}
	}

	/**
	 * Shows the PPPoE form and the get-WAN-info button and sets currentWanType to 2. It also
	 * checks any password already typed. getBytes uses the platform charset, so a non-ASCII
	 * character makes the byte count larger. For example, "abc" gives 3 bytes for 3 chars and
	 * passes, while "ab中" gives 5 for 3 and disables confirm. An empty password leaves confirm as
	 * it was.
	 */
	final void showPppoeMode() {
		pageShown = true;
		currentWanType = 2;
		tipsText.setText(getString(R.string.config_internet_tips));
		pppoeContainer.setVisibility(View.VISIBLE);
		routerList.setVisibility(View.GONE);
		staticContainer.setVisibility(View.GONE);
		getWanInfoButton.setVisibility(View.VISIBLE);
		getWanInfoTips.setVisibility(View.VISIBLE);
		confirmButton.setText(getResources().getString(R.string.dial));
		togglePswButton.setVisibility(View.INVISIBLE);
		String text = passwordEdit.getText().toString();
		tipsText.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		advanceText.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.GONE);
		passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		if ((text != null) && !text.isEmpty()) {
			if (text.getBytes().length != text.length()) {
				passwordEdit.setError(getResources().getString(R.string.chinese_in_the_password));
				confirmButton.setEnabled(false);
			} else {
				confirmButton.setEnabled(true);
			}
		}
	}

	/**
	 * Shows the static form with confirm enabled and sets mode 3. It clears the saved PPPoE values
	 * so a later switch back to PPPoE checks the fields again.
	 */
	final void showStaticMode() {
		pageShown = true;
		currentWanType = 3;
		savedUsername = null;
		savedPassword = null;
		routerList.setVisibility(View.GONE);
		pppoeHint.setVisibility(View.GONE);
		confirmButton.setText(getResources().getString(R.string.confirm));
		confirmButton.setEnabled(true);
		tipsText.setText(getString(R.string.config_static_tips));
		pppoeContainer.setVisibility(View.GONE);
		staticContainer.setVisibility(View.VISIBLE);
		getWanInfoButton.setVisibility(View.GONE);
		getWanInfoTips.setVisibility(View.GONE);
		tipsText.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		advanceText.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.GONE);
	}

	/**
	 * Shows only tips and confirm for DHCP and sets mode 1; the saved PPPoE values are cleared for
	 * the same reason as in showStaticMode.
	 */
	final void showDynamicMode() {
		pageShown = true;
		currentWanType = 1;
		savedUsername = null;
		savedPassword = null;
		pppoeHint.setVisibility(View.GONE);
		confirmButton.setText(getResources().getString(R.string.confirm));
		confirmButton.setEnabled(true);
		tipsText.setText(getString(R.string.config_dynamic_tips));
		routerList.setVisibility(View.GONE);
		pppoeContainer.setVisibility(View.GONE);
		staticContainer.setVisibility(View.GONE);
		getWanInfoButton.setVisibility(View.GONE);
		getWanInfoTips.setVisibility(View.GONE);
		tipsText.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		advanceText.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.GONE);
	}

	/**
	 * Also sets mode 1, but shows the scanned router list and the more button while hiding tips,
	 * confirm and advanced, so a network is chosen from the list instead.
	 */
	final void showRouterList() {
		pageShown = true;
		currentWanType = 1;
		savedUsername = null;
		savedPassword = null;
		pppoeHint.setVisibility(View.GONE);
		confirmButton.setText(getResources().getString(R.string.confirm));
		confirmButton.setEnabled(true);
		tipsText.setText(getString(R.string.config_dynamic_tips));
		pppoeContainer.setVisibility(View.GONE);
		staticContainer.setVisibility(View.GONE);
		getWanInfoButton.setVisibility(View.GONE);
		getWanInfoTips.setVisibility(View.GONE);
		routerList.setVisibility(View.VISIBLE);
		tipsText.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		advanceText.setVisibility(View.GONE);
		moreButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Marks the PPPoE tab as chosen: its divider shows, its row gets the solid light-blue
	 * background and its text turns blue. The other three tabs get the selector and gray text. It
	 * also shows the PPPoE hint, hides the error and closes the keyboard.
	 */
	final void selectPppoeTab() {
		pppoeHint.setVisibility(View.VISIBLE);
		pppoeError.setVisibility(View.INVISIBLE);
		pppoeDivider.setVisibility(View.VISIBLE);
		staticDivider.setVisibility(View.INVISIBLE);
		dynamicDivider.setVisibility(View.INVISIBLE);
		wirelessDivider.setVisibility(View.INVISIBLE);
		pppoeLayout.setBackgroundColor(getResources().getColor(
				R.color.light_blue));
		staticLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		dynamicLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		wirelessLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		pppoeText.setTextColor(getResources().getColor(R.color.btn_blue));
		staticText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		dynamicText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		wirelessText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		AppUtils.hideKeyboard(this);
	}

	/**
	 * Same highlighting pattern as selectPppoeTab, applied to the static tab.
	 */
	final void selectStaticTab() {
		pppoeDivider.setVisibility(View.INVISIBLE);
		staticDivider.setVisibility(View.VISIBLE);
		dynamicDivider.setVisibility(View.INVISIBLE);
		wirelessDivider.setVisibility(View.INVISIBLE);
		pppoeLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		staticLayout.setBackgroundColor(getResources().getColor(
				R.color.light_blue));
		dynamicLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		wirelessLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		pppoeText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		staticText.setTextColor(getResources().getColor(R.color.btn_blue));
		dynamicText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		wirelessText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		AppUtils.hideKeyboard(this);
	}

	/**
	 * Same highlighting pattern, applied to the dynamic tab.
	 */
	final void selectDynamicTab() {
		pppoeDivider.setVisibility(View.INVISIBLE);
		staticDivider.setVisibility(View.INVISIBLE);
		dynamicDivider.setVisibility(View.VISIBLE);
		wirelessDivider.setVisibility(View.INVISIBLE);
		pppoeLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		staticLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		wirelessLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		dynamicLayout.setBackgroundColor(getResources().getColor(
				R.color.light_blue));
		pppoeText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		staticText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		dynamicText.setTextColor(getResources().getColor(R.color.btn_blue));
		wirelessText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		AppUtils.hideKeyboard(this);
	}

	/**
	 * When no AP list exists yet or it is empty, a loading view with ConfigDoneCallback is shown
	 * first; the tab is highlighted either way.
	 */
	final void selectWirelessTab() {
		if (apList == null || apList.size() <= 0) {
			AppUtils.showLoadingWithCallback(this, new ConfigDoneCallback(this));
		}
		pppoeDivider.setVisibility(View.INVISIBLE);
		staticDivider.setVisibility(View.INVISIBLE);
		dynamicDivider.setVisibility(View.INVISIBLE);
		wirelessDivider.setVisibility(View.VISIBLE);
		pppoeLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		staticLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		wirelessLayout.setBackgroundColor(getResources().getColor(
				R.color.light_blue));
		dynamicLayout
				.setBackgroundResource(R.drawable.light_blue_bg_selector);
		pppoeText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		staticText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		dynamicText.setTextColor(getResources().getColor(
				R.color.font_color_gray));
		wirelessText.setTextColor(getResources().getColor(R.color.btn_blue));
		AppUtils.hideKeyboard(this);
	}

	private void initPlaceholder() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!fromSetting && !skipDisconnect) {
			AppPreferences.getInstance().setTempBindId(-1, this);
		}
		if (connectTimer != null) {
			connectTimer.cancel();
			connectTimer = null;
		}
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
		if (checkTimer != null) {
			checkTimer.cancel();
			checkTimer = null;
		}
		messageHandler = null;
		localBroadcastManager.unregisterReceiver(wanInfoReceiver);
	}

	/**
	 * Reuses one ProgressDialog until dismissLoading clears it. Errors from show are swallowed.
	 * Each call inflates a new loading layout with the given text and two rotating images, and the
	 * dialog can't be cancelled. context must be an Activity because of the cast.
	 */
	public void showLoadingDialog(Context context, String text) {
		if (context != null) {
			if (loadingDialog == null) {
				loadingDialog = new ProgressDialog(context);
			}
			if (!loadingDialog.isShowing()) {
				try {
					loadingDialog.show();
				} catch (Exception e) {
				}
			}

			RelativeLayout loadingLayout = (RelativeLayout) ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.loading, null, false);
			loadingDialog.setContentView(loadingLayout);

			ImageView leftImg = (ImageView) loadingLayout
					.findViewById(R.id.left);
			ImageView rightImg = (ImageView) loadingLayout
					.findViewById(R.id.right);
			TextView descriptionText = (TextView) loadingLayout
					.findViewById(R.id.text);
			descriptionText.setText(text);
			Animation leftAnim = AnimationUtils.loadAnimation(context,
					R.anim.rotate_loading_left);
			leftImg.startAnimation(leftAnim);
			Animation rightAnim = AnimationUtils.loadAnimation(context,
					R.anim.rotate_loading_right);
			rightImg.startAnimation(rightAnim);
			loadingDialog.setCancelable(false);
		}

	}

	@Override
	protected void onStop() {
		// Cleared so that, after the screen returns, the next PPPoE confirm checks the fields
		// again.
		savedUsername = null;
		savedPassword = null;
		super.onStop();
	}

	/**
	 * Nulling makes the next showLoadingDialog build a fresh dialog.
	 */
	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Clears the share text and the initialized flag, then starts the package's launch intent with
	 * CLEAR_TOP and finishes this screen.
	 */
	private void restartApp() {
		((BelraLioApplication) getApplication()).setShareText(null);
		BelraLioApplication.initialized = false;
		Intent mStartActivity = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(
						getBaseContext().getPackageName());
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mStartActivity);
		finish();
	}

	/**
	 * Returns WifiInfo.getSSID, or null when there is no connection info.
	 */
	private String getCurrentSsid() {
		String ssid = null;
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			ssid = wifiInfo.getSSID();
		}
		return ssid;
	}

	/**
	 * getWanConfigDirect request whose reply goes to WanMacCallback.
	 */
	final void refreshWanInfo() {
		AppUtils.showLoadingView(context);
		RouterProtocol.getInstance().getWanConfigDirect(
				AppPreferences.getInstance().getDeviceId(this), service,
				new WanMacCallback(this));
	}

	/**
	 * getWanConfig request whose reply goes to WanModeCallback.
	 */
	final void refreshWanStatus() {
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance()
				.getWanConfig(
						AppPreferences.getInstance().getDeviceId(this),
						service,
						new WanModeCallback(this));
	}

	/**
	 * Puts the router's current network at the top of apList. A matching SSID is moved to the
	 * front; for example [A, B, C] with "C" becomes [C, A, B]. If none matches, an item is built
	 * from mac, security, ssid and channel, inserted first, and a new adapter is set. A missing
	 * key is logged and leaves that branch's list unchanged. WAN info is requested at the end
	 * either way.
	 */
	final void handleSsidResult(JSONObject response) {
		selectedSsid = null;
		try {
			selectedSsid = response.getString("ssid");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (apList != null) {
			ApItemHigh matchedItem = null;
			for (int i = 0; i < apList.size(); i++) {
				ApItemHigh currentItem = apList.get(i);
				if (selectedSsid != null
						&& selectedSsid.equals(currentItem.getSsid())) {
					matchedItem = apList.get(i);
					apList.remove(i);
					break;
				}
			}
			if (matchedItem != null)
				apList.add(0, matchedItem);
			else {
				try {
					ApItemHigh routerItem = new ApItemHigh();
					String mac = response.getString("mac");
					String security = response.getString("security");
					String ssid = response.getString("ssid");
					int channel = response.getInt("channel");
					routerItem.setBssid(mac);
					routerItem.setSecurity(security);
					routerItem.setSsid(ssid);
					routerItem.setChannel(channel);
					apList.add(0, routerItem);
					routerAdapter = new RouterListAdapter(
							this, apList);
					routerList.setAdapter(routerAdapter);
					routerAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		RouterProtocol.getInstance().getWanInfo(
				AppPreferences.getInstance().getDeviceId(this), service,
				new WanStatusCallback(this));
	}

	/**
	 * Accepts "NONE", or a value holding "/", a PSK name and a cipher after the slash. For example
	 * "WPA2PSK/AES" passes. "WPA2PSK" fails for lack of a slash, and "WEP/AES" fails for lack of a
	 * PSK name. null returns false.
	 */
	final boolean isSupportedEncryption(String encryption) {
		boolean isSupported = false;
		if (encryption != null) {
			if ("NONE".equals(encryption)) {
				isSupported = true;
			} else if (encryption.contains("/")
					&& (encryption.contains("WPA1PSKWPA2PSK")
							|| encryption.contains("WPA2PSK")
							|| encryption.contains("WPA1PSK") || encryption
								.contains("WPAPSK"))
					&& (encryption.contains("/TKIPAES")
							|| encryption.contains("/TKIP") || encryption
								.contains("/AES"))) {
				isSupported = true;
			}
		}
		return isSupported;
	}

	/**
	 * Starts the 60 s search timer, then shows the dialog. The layout is set after show, with
	 * three circles spinning at different speeds, and the dialog can't be cancelled. wanStateText
	 * is kept for updateWanState.
	 */
	final void showWirelessCheckDialog() {
		startSearchTimer();
		checkDialog = new AlertDialog.Builder(this).create();

		if (!checkDialog.isShowing() && this != null) {
			checkDialog.show();
		}

		View dialogView = getLayoutInflater().inflate(
				R.layout.wireless_check_wan, pppoeLayout, false);
		wanStateText = (TextView) dialogView.findViewById(R.id.tv_wan_state);
		ImageView outerCircle = (ImageView) dialogView
				.findViewById(R.id.circle1);
		ImageView middleCircle = (ImageView) dialogView
				.findViewById(R.id.circle2);
		ImageView innerCircle = (ImageView) dialogView
				.findViewById(R.id.circle3);
		outerCircle.startAnimation(AnimationUtils
				.loadAnimation(this, R.anim.rotate_clockwise_360_2s));
		middleCircle.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise_360_21s));
		innerCircle.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise_360_22s));
		checkDialog.setContentView(dialogView);
		checkDialog.setCancelable(false);
	}

	/**
	 * Cancels any running search timer first, so only one ConnectingCountdownTimer of
	 * TIMEOUT_SECONDS × 1000 = 60000 ms, ticking each 1000 ms, is active.
	 */
	private void startSearchTimer() {
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
		searchTimer = new ConnectingCountdownTimer(this,
				TIMEOUT_SECONDS * 1000, 1000).start();

	}

	/**
	 * 3000 ms with one-second ticks; an earlier check timer is cancelled first.
	 */
	final void startCheckTimer() {
		idle = false;
		if (checkTimer != null) {
			checkTimer.cancel();
			checkTimer = null;
		}
		checkTimer = new CountdownTimeoutTimer(this, 3000, 1000).start();
	}

	/**
	 * Counts one more attempt in retryCount, restarts the 3 s timer, and polls WAN state with
	 * device id 0; the reply goes to WanConnectPollCallback.
	 */
	final void retryDial() {
		if (checkSsidOnRetry) {
			String currentSsid = getCurrentSsid();
			if (currentSsid == null
					&& !(currentSsid.equals(unknownSsidText)
							|| currentSsid.equals("0x") || initialSsid
								.equals(currentSsid))) {
				if (fromSetting) {
					AppPreferences.getInstance().setAdShown(false);
				}
			}
		}
		retryCount++;
		startRetryTimer();
		RouterProtocol.getInstance().getWanInfo(0, service,
				new WanConnectPollCallback(this));
	}

	/**
	 * Keeps a single PollCountdownTimer by cancelling the previous one before starting a 3000 ms
	 * one.
	 */
	private void startRetryTimer() {
		idle = false;
		if (connectTimer != null) {
			connectTimer.cancel();
			connectTimer = null;
		}
		connectTimer = new PollCountdownTimer(this, 3000, 1000).start();
	}

	/**
	 * Builds the popup only once, with its add-hidden and refresh buttons. Focusable and
	 * outside-touchable with a background drawable, so a tap outside closes it. It drops down from
	 * target, shifted 60 dp left and 8 dp up.
	 */
	final void showMorePopup(View target) {
		if (morePopup == null) {
			View popupView = this.getLayoutInflater().inflate(
					R.layout.popup_window2, null);
			int width = LinearLayout.LayoutParams.WRAP_CONTENT;
			int height = LinearLayout.LayoutParams.WRAP_CONTENT;
			morePopup = new PopupWindow(popupView, width, height);
			morePopup.setFocusable(true);
			morePopup.setOutsideTouchable(true);
			morePopup.setBackgroundDrawable(new ColorDrawable(0));
			morePopup.getContentView().setOnFocusChangeListener(
					new DismissOnFocusListener(this));
			morePopup.setOnDismissListener(new PopupDismissListener(this));
			((Button) popupView.findViewById(R.id.add_hidden))
					.setOnClickListener(new AddHideNetworkClickListener(this));
			((Button) popupView.findViewById(R.id.refresh))
					.setOnClickListener(new ReconnectClickListener(this));
		}
		morePopup.showAsDropDown(target,-AppUtils.dpToPx(this, 60), -AppUtils.dpToPx(this, 8));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_WIFI_SELECTED
				&& requestCode == REQUEST_WIFI_SELECT && cloneMac != null && !"null".equals(cloneMac)) {
			int deviceId = AppPreferences.getInstance().getDeviceId(this);
			String keyway = data.getStringExtra("keyway");
			String ssid = data.getStringExtra("ssid");
			int channel = data.getIntExtra("channel", 1);
			String security = "NONE";
			if (getString(R.string.open).equals(keyway)) {
				showWirelessCheckDialog();
				connectWifi(deviceId, cloneMac, ssid, "NONE", security, channel);
			} else {
				showWirelessCheckDialog();
				String password = data.getStringExtra("password");
				if ("WPA PSK".equals(keyway)) {
					security = "WPAPSK/TKIPAES";
				} else if ("WPA2 PSK".equals(keyway)) {
					security = "WPA2PSK/TKIPAES";
				} else {
					security = "WPA1PSKWPA2PSK/TKIPAES";
				}
				connectWifi(deviceId, cloneMac, ssid, password, security,
						channel);
			}
		}
	}

	/**
	 * Acts only while the check dialog is visible. It shows a success or failure toast, and on
	 * failure stops the connect tick messages. The dialog is then dismissed.
	 */
	final void onWirelessCheckResult(boolean result) {
		if (checkDialog != null && checkDialog.isShowing()) {
			if (result) {
				AppUtils.showToastMessage(this, false,
						getString(R.string.wireless_ok));
			} else {
				AppUtils.showToastMessage(this, false,
						getString(R.string.failed_to_connect));
				if (messageHandler != null) {
					messageHandler.removeMessages(MSG_CHECK_CONNECTED);
					messageHandler.removeMessages(MSG_CONNECT_TIMEOUT);
				}
			}
			checkDialog.dismiss();
		}
	}

	/**
	 * PasswordTextWatcher2 watches the field as it is typed; on confirm,
	 * PasswordConfirmDialogListener gets the field and the chosen router.
	 */
	final void showPasswordDialog(ApItemHigh router) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View inputView = getLayoutInflater().inflate(
				R.layout.input_password, pppoeLayout, false);
		builder.setView(inputView);
		builder.setTitle(getResources().getString(R.string.input_password));
		MyEditTextView passwordField = (MyEditTextView) inputView.findViewById(R.id.password);
		passwordField.addTextChangedListener(new PasswordTextWatcher2(this, passwordField));

		builder.setPositiveButton(
				getResources().getString(R.string.confirm),
				new PasswordConfirmDialogListener(this, passwordField, router));
		builder.show();
	}

	/**
	 * Restarts the one-second MSG_CONNECT_TIMEOUT chain, then sends the network with mode 4. That
	 * chain calls retryDial once retryCount reaches 60.
	 */
	final void connectWifi(int deviceId, String macAddress, String ssid,
			String password, String security, int channel) {
		messageHandler.removeMessages(MSG_CONNECT_TIMEOUT);
		messageHandler.sendEmptyMessage(MSG_CONNECT_TIMEOUT);
		// setWispConfig percent-encodes the SSID itself.
		RouterProtocol.getInstance().setWispConfig(deviceId, service,
				4, macAddress, ssid, password,
				security, channel, new WanSetResponseCallback(this));
	}

	/**
	 * Writes only while the check dialog shows, because wanStateText belongs to that dialog's
	 * layout.
	 */
	private void updateWanState(String state) {
		if (checkDialog != null && checkDialog.isShowing()) {
			wanStateText.setText(state);
		}
	}

	// Drives the dialing and connecting countdowns and the WAN polling.
	static class WanHandler extends Handler {
		/**
		 * A weak reference, so queued messages don't keep a finished activity in memory;
		 * handleMessage returns early once it is gone.
		 */
		private WeakReference<ConfigWanActivity> activityRef;

		public WanHandler(ConfigWanActivity activity) {
			activityRef = new WeakReference<ConfigWanActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ConfigWanActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			// Broadcasts bind_device_only without the needBindDevice extra; failures are ignored.
			case 100:
				try {
					Intent intent = new Intent("bind_device_only");
					activity.localBroadcastManager.sendBroadcast(intent);
				} catch (Exception e) {
				}
				break;
			// Each tick adds one to retryCount. Below 60 it posts itself again after 1 s. Starting
			// from 0 as dialInternet sets it, the 60th tick stops the chain and closes the dialing
			// dialog.
			case MSG_DIALING_TIMEOUT:
				activity.retryCount++;
				if (activity.retryCount < TIMEOUT_SECONDS) {
					sendEmptyMessageDelayed(MSG_DIALING_TIMEOUT, 1000);
				} else {
					activity.dismissLoading();
				}
				break;
			// Same one-second count. At 60 it resets both counters, clears queued ticks, puts the
			// connecting text in the check dialog, and polls again through retryDial.
			case MSG_CONNECT_TIMEOUT:
				activity.retryCount++;
				if (activity.retryCount < TIMEOUT_SECONDS) {
					sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 1000);
				} else {
					activity.retryCount = 0;
					activity.connectAttempts = 0;
					if (activity.messageHandler != null) {
						activity.messageHandler
								.removeMessages(MSG_CONNECT_TIMEOUT);
					}
					activity.updateWanState(connectingText);
					activity.retryDial();
				}
				break;
			case MSG_SCAN:
				activity.refreshRouterList(false);
				break;
			// Runs one poll and does not re-post itself; past 60, retryCount is reset instead.
			case MSG_POLL_WAN:
				if (activity.retryCount > TIMEOUT_SECONDS) {
					activity.retryCount = 0;
				} else {
					activity.loadRouterInfo();
				}
				break;
			// Polls again through retryDial until retryCount reaches 60, then resets it.
			case MSG_CHECK_CONNECTED:
				if (activity.retryCount >= TIMEOUT_SECONDS) {
					activity.retryCount = 0;
				} else {
					activity.retryDial();
				}
				break;
			}
		}
	}
}
