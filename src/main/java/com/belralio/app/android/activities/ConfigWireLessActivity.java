/*
 * Lets the user pick an upstream Wi-Fi network for the router, send it that network's credentials,
 * and then watch for a WAN connection. scanRouters asks RouterProtocol for the access point list.
 * onApFound moves the currently joined network to the top of apList and requests WAN info.
 * Choosing a network leads through the password dialog or the add-network screen to
 * showWanCheckDialog and connectToAp, which sends the WISP config and starts the MSG_WAN_TIMEOUT
 * ticks in ConfigHandler. The handler, the three CountDownTimers and retryCount are shared across
 * these steps, and onDestroy cancels the timers and the retry and timeout messages.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.RouterListAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigWireLessActivity extends BaseServiceActivity {

	/**
	 * Compared against WifiInfo.getSSID(), which Android returns in this form when the current
	 * SSID is not available.
	 */
	private final String unknownSsid = "<unknown ssid>";
	private static final int MSG_START_SCAN = 6;
	private static final int MSG_RESERVED_7 = 7;
	/**
	 * Number of one-second MSG_WAN_TIMEOUT ticks before retryConnect runs, so about 60 seconds.
	 * MSG_RETRY_CONNECT also uses it as the point at which retryCount is reset.
	 */
	private static final int MAX_RETRY_COUNT = 60;
	public static final int MSG_RETRY_CONNECT = 11;
	public static final int MSG_WAN_TIMEOUT = 12;
	/**
	 * REQUEST_ADD_NETWORK and RESULT_ADD_NETWORK must both match in onActivityResult before a
	 * connection is attempted.
	 */
	public static final int REQUEST_ADD_NETWORK = 21;
	public static final int RESULT_ADD_NETWORK = 22;

	boolean fromSettings;
	/**
	 * Captured once in onCreate from the ad-shown preference. It decides whether scanRouters and
	 * retryConnect compare the current SSID with initialSsid.
	 */
	private boolean shouldCheckSsid;
	boolean alreadyLoggedIn;
	private RelativeLayout headerLayout;
	private ImageView moreButton;
	private ImageView backButton;
	/**
	 * Read by onActivityResult as the target BSSID. A null value or the literal text "null"
	 * cancels the connection attempt.
	 */
	String apBssid;
	TextView wanStateText;
	/**
	 * Static, so ConfigHandler can read it without the activity. Each onCreate overwrites it.
	 */
	public static String connectingText;

	private CountDownTimer waitTimer;
	private CountDownTimer retryTimer;
	CountDownTimer wanCheckTimer;
	PopupWindow popupWindow;
	Dialog wanCheckDialog;
	List<ApItemHigh> apList;
	ListView routerList;
	RouterListAdapter routerAdapter;
	boolean isFinished;
	/**
	 * Holds the activity only through a WeakReference, so a pending delayed message does not keep
	 * a destroyed activity alive.
	 */
	ConfigHandler handler = new ConfigHandler(this);
	int pendingAttempts = 0;
	int scanCount = 0;
	String parsedSsid = null;
	/**
	 * SSID at creation time. Later SSID checks compare against it.
	 */
	private String initialSsid;
	/**
	 * While false, onDestroy resets the temporary bind id to -1.
	 */
	boolean keepConnection = false;
	boolean canRetry = true;
	/**
	 * Shared by retryConnect, which adds one per WAN query, and the MSG_WAN_TIMEOUT ticks, which
	 * add one per second.
	 */
	int retryCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_wireless);

		setupToolbar();

		this.isFinished = false;
		AppPreferences.getInstance().needPrintConnectedDevices = true;
		this.keepConnection = false;
		// Assigns the static field through the instance, so the text follows the locale of the
		// most recently created activity.
		this.connectingText = getString(R.string.connecting);
		this.serviceListener = new WireLessServiceConnectionListener(this);
		shouldCheckSsid = AppPreferences.getInstance().isAdShown();
		// Read after the content view is set, so the SSID baseline exists before any scan can
		// compare against it.
		initialSsid = getCurrentSsid();
	}

	final void initViews() {
		// Both extras default to false when the starting Intent lacks them.
		this.fromSettings = getIntent().getBooleanExtra("from_setting", false);
		this.alreadyLoggedIn = getIntent().getBooleanExtra("already_login", false);
		this.headerLayout = (RelativeLayout)findViewById(R.id.header);

		moreButton = (ImageView)findViewById(R.id.more_action);
		moreButton.setOnClickListener(new ConfigMoreClickListener(this));

		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new ConfigFinishClickListener(this));

		routerList = (ListView)findViewById(R.id.router_list);
		routerList.setOnItemClickListener(new ApItemClickListener2(this));
	}

	final void restartScan() {
		scanCount = 0;
		scanRouters();
	}

	/**
	 * The negated condition reads as "SSID differs from initialSsid and the screen was opened from
	 * settings". Example: opened from settings on "A", now on "B", so the ad-shown flag is
	 * cleared. If fromSettings is false, or the SSID is still "A", or the SSID is unavailable,
	 * nothing changes.
	 */
	private void scanRouters() {
		if (shouldCheckSsid) {
			String currentSsid = getCurrentSsid();
			if (currentSsid != null && !(currentSsid.equals(unknownSsid) || currentSsid.equals("0x"))) {
				if (!(currentSsid.equals(initialSsid) || !fromSettings)) {
					AppPreferences.getInstance().setAdShown(false);
				}
			}
		}
		// Each new scan starts with fresh counters, so an earlier WAN polling run does not shorten
		// the next one.
		pendingAttempts = 0;
		retryCount = 0;
		AppUtils.showLoadingView(context);
		int deviceId = AppPreferences.getInstance().getDeviceId(this);
		// deviceId is passed to the callback as well, so the reply can be matched to the same
		// device.
		RouterProtocol.getInstance().getApList(deviceId,
				service, new ApListCallback2(this, deviceId));
	}

	/**
	 * Acts only while the WAN check dialog is visible. On failure it removes the retry and timeout
	 * messages so the polling chain stops. Dismissal errors are swallowed because the window may
	 * already be gone.
	 */
	final void handleConnectResult(boolean shouldExit) {
		if (wanCheckDialog != null && wanCheckDialog.isShowing()) {
			if (shouldExit) {
				AppUtils.showToastMessage(this, false, getString(R.string.wireless_ok));
			} else {
				AppUtils.showToastMessage(this, false, getString(R.string.failed_to_connect));
				if (this.handler != null) {
					this.handler.removeMessages(MSG_RETRY_CONNECT);
					this.handler.removeMessages(MSG_WAN_TIMEOUT);
				}
			}
			try {
				wanCheckDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Runs the same SSID check as scanRouters, then counts the attempt. It restarts the 3-second
	 * retry timer, which also sets canRetry to false, and then asks for WAN info.
	 */
	final void retryConnect() {
		if (shouldCheckSsid) {
			String ssid = getCurrentSsid();
			if (ssid != null
				&& !(ssid.equals(unknownSsid)
					|| ssid.equals("0x"))
					&& !(ssid.equals(initialSsid)
							|| !fromSettings)) {
				AppPreferences.getInstance().setAdShown(false);
			}

		}
		retryCount++;
		startRetryTimer();
		RouterProtocol.getInstance()
		.getWanInfo(0,
			service, new WanInfoCallback(this));
	}

	/**
	 * Message 100 is posted one second ahead and survives finish, because onDestroy removes only
	 * the retry and timeout messages. ConfigHandler later turns it into a "bind_device_only"
	 * broadcast if the activity is still reachable.
	 */
	final void jumpToMain() {
		handler.removeMessages(MSG_RETRY_CONNECT);
		Intent intent = new Intent(this, MainActivity.class);
		// REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		BelraLioApplication belraLioApplication = (BelraLioApplication)getApplication();
		belraLioApplication.setShareUrl("wendjia");
		startActivity(intent);
		handler.sendEmptyMessageDelayed(100, 1000);
		finish();
	}

	/**
	 * isFinished is set in onDestroy, so a late callback after destruction skips the login launch.
	 * finish runs in both cases.
	 */
	final void goToLogin() {
		if (!this.isFinished) {
			this.handler.removeMessages(MSG_WAN_TIMEOUT);
			this.handler.removeMessages(MSG_RETRY_CONNECT);
			Intent loginActivity = new Intent(this, LoginActivity.class);
			loginActivity.putExtra("need_to_bind_device", AppPreferences.getInstance()
					.getTempBindId(this));
			loginActivity.putExtra("online", true);
			startActivity(loginActivity);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppPreferences.getInstance().needPrintConnectedDevices = false;
		// Each timer is cancelled and set to null so no onTick or onFinish callback reaches the
		// destroyed activity.
		if (this.retryTimer != null) {
			this.retryTimer.cancel();
			this.retryTimer = null;
		}
		if (this.wanCheckTimer != null) {
			this.wanCheckTimer.cancel();
			this.wanCheckTimer = null;
		}
		if (this.waitTimer != null) {
			this.waitTimer.cancel();
			this.waitTimer = null;
		}
		if (handler != null) {
			handler.removeMessages(MSG_RETRY_CONNECT);
			handler.removeMessages(MSG_WAN_TIMEOUT);
		}
		if (!keepConnection) {
			AppPreferences.getInstance().setTempBindId(-1, this);
		}
		isFinished = true;
	}

	final void showPasswordDialog(final ApItemHigh apItem) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// headerLayout supplies layout parameters only; attachToRoot is false, so the view goes
		// into the dialog instead.
		View customLayout = getLayoutInflater().inflate(R.layout.input_password,
				this.headerLayout, false);
		builder.setView(customLayout);
		builder.setTitle(getResources().getString(R.string.input_password));
		EditText passwordInput = (EditText)customLayout.findViewById(R.id.password);
		passwordInput.addTextChangedListener(new PasswordTextWatcher3(this, passwordInput));
		builder.setPositiveButton(getResources().getString(R.string.confirm),
				new PasswordDialogClickListener(this, passwordInput, apItem));
		builder.show();
	}

	final void connectToAp(final int deviceId, final String apBssid, final String ssid,
			final String password, final String encryption, final int channel) {
		// Removing the message before sending it keeps a single tick chain. Two chains would
		// advance retryCount twice per second and reach the limit in about 30 seconds.
		this.handler.removeMessages(MSG_WAN_TIMEOUT);
		this.handler.sendEmptyMessage(MSG_WAN_TIMEOUT);
		RouterProtocol.getInstance()
		.setWispConfig(deviceId, service, 4, apBssid, ssid,
				password, encryption, channel, new SetWanCallback(this));
	}

	final void checkWanStatus() {
		AppUtils.showLoadingView(context);
		RouterProtocol.getInstance()
		.getWanConfigDirect(AppPreferences.getInstance()
				.getDeviceId(this), service, new WanStatusCallback2(this));
	}

	final void loadApList() {
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().getWanConfigPlain(
				new WanInfoFallbackCallback(this));
	}

	/**
	 * wanStateText exists only after showWanCheckDialog, so the visibility check also avoids
	 * writing to a stale view.
	 */
	private void updateWanState(String wanState) {
		if (wanCheckDialog != null && wanCheckDialog.isShowing()) {
			wanStateText.setText(wanState);
		}
	}

	final void showWanCheckDialog() {
		// The 60-second WAN check timer starts before the dialog is built and replaces any earlier
		// run.
		startWanCheckTimer();
		wanCheckDialog = new AlertDialog.Builder(this).create();
		if (!wanCheckDialog.isShowing() && this != null) {
			// The dialog is shown before setContentView, so the custom layout replaces the layout
			// AlertDialog installs on its first show.
			wanCheckDialog.show();
		}
		View customLayout = getLayoutInflater().inflate(
				R.layout.wireless_check_wan, headerLayout,
				false);
		wanStateText = (TextView)customLayout.findViewById(R.id.tv_wan_state);
		ImageView circle1 = (ImageView)customLayout.findViewById(R.id.circle1);
		ImageView circle2 = (ImageView)customLayout.findViewById(R.id.circle2);
		ImageView circle3 = (ImageView)customLayout.findViewById(R.id.circle3);
		circle1.startAnimation(AnimationUtils.loadAnimation(
				this, R.anim.rotate_clockwise_360_2s));
		circle2.startAnimation(AnimationUtils.loadAnimation(
				this, R.anim.rotate_clockwise_360_21s));
		circle3.startAnimation(AnimationUtils.loadAnimation(
				this, R.anim.rotate_clockwise_360_22s));
		wanCheckDialog.setContentView(customLayout);
		// Not cancelable, so it stays up until handleConnectResult dismisses it.
		wanCheckDialog.setCancelable(false);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_ADD_NETWORK && requestCode == REQUEST_ADD_NETWORK) {
			if (this.apBssid != null && !"null".equals(this.apBssid)) {
				final int deviceId = AppPreferences.getInstance().getDeviceId(this);
				String encryption = data.getStringExtra("keyway");
				String ssid = data.getStringExtra("ssid");
				int channel = data.getIntExtra("channel", 1);
				// An open network sends "NONE" as both password and encryption. Secured labels map
				// as follows: "WPA PSK" to "WPAPSK/TKIPAES", "WPA2 PSK" to "WPA2PSK/TKIPAES", and
				// any other label to "WPA1PSKWPA2PSK/TKIPAES". The channel defaults to 1 when the
				// result has none.
				if (getString(R.string.open).equals(encryption)) {
					showWanCheckDialog();
					connectToAp(deviceId, this.apBssid, ssid, "NONE", "NONE", channel);
				} else {
					showWanCheckDialog();
					String password = data.getStringExtra("password");
					String encryption_type = "WPA PSK".equals(encryption)
							? "WPAPSK/TKIPAES"
									: ("WPA2 PSK".equals(encryption)
											? "WPA2PSK/TKIPAES"
													: "WPA1PSKWPA2PSK/TKIPAES");
					connectToAp(deviceId, this.apBssid, ssid, password,
							encryption_type, channel);
				}
			}
		}
	}

	/**
	 * Keeps at most one retry timer: 3 seconds, ticking every second. canRetry drops to false
	 * while it runs.
	 */
	private void startRetryTimer() {
		canRetry = false;
		if (this.retryTimer != null) {
			this.retryTimer.cancel();
			this.retryTimer = null;
		}
		this.retryTimer = new WireLessDelayTimer(this, 3000L, 1000L).start();
	}

	final void startWaitTimer() {
		canRetry = false;
		if (this.waitTimer != null) {
			this.waitTimer.cancel();
			this.waitTimer = null;
		}
		this.waitTimer = new WireLessTimeoutTimer(this, 3000L, 1000L).start();
	}

	private void startWanCheckTimer() {
		if (this.wanCheckTimer != null) {
			this.wanCheckTimer.cancel();
			this.wanCheckTimer = null;
		}
		this.wanCheckTimer = new WireLessWanCheckTimer(this, 60000L, 1000L).start();
	}

	/**
	 * Moves the joined network to index 0. Example: [X, Y, Z] with "ssid" Y becomes [Y, X, Z]. If
	 * no entry matches, a new item is built from mac, security, ssid and channel and inserted
	 * first, and the adapter is recreated. A JSONException there skips the insertion, but the WAN
	 * info request still runs.
	 */
	final void onApFound(final JSONObject connectedApInfo) {
		this.parsedSsid = null;
		try {
			this.parsedSsid = connectedApInfo.getString("ssid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApItemHigh connectedApItem = null;
		for (int i = 0; i < this.apList.size(); i++) {
			ApItemHigh curApItem = this.apList.get(i);
			if (this.parsedSsid != null && curApItem != null
					&& this.parsedSsid.equals(curApItem.getSsid())) {
				connectedApItem = this.apList.get(i);
				this.apList.remove(i);
				break;
			}
		}
		if (connectedApItem != null) {
			this.apList.add(0, connectedApItem);
		} else {
			try {
				ApItemHigh connectedItem = new ApItemHigh();
				connectedItem.setBssid(connectedApInfo.getString("mac"));
				connectedItem.setSecurity(connectedApInfo.getString("security"));
				connectedItem.setSsid(connectedApInfo.getString("ssid"));
				connectedItem.setChannel(connectedApInfo.getInt("channel"));
				this.apList.add(0, connectedItem);
				this.routerAdapter = new RouterListAdapter(this, this.apList);
				this.routerList.setAdapter(this.routerAdapter);
				this.routerAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		RouterProtocol.getInstance().getWanInfo(
				AppPreferences.getInstance().getDeviceId(this), service,
				new WirelessConnectCallback(this));
	}

	final void showPopupMenu(final View target) {
		// The popup is built once and reused. The background drawable, together with focusable and
		// outside-touchable, lets taps outside dismiss it.
		if (this.popupWindow == null) {
			View popupContent = getLayoutInflater().inflate(R.layout.popup_window2, null);
			this.popupWindow = new PopupWindow(popupContent, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			this.popupWindow.getContentView().setOnFocusChangeListener(
					new DropdownFocusListener(this));
			this.popupWindow.setOnDismissListener(new PopupDismissListener2(this, target));
			((Button)popupContent.findViewById(R.id.add_hidden))
			.setOnClickListener(new AddHideNetClickListener(this));
			((Button)popupContent.findViewById(R.id.refresh))
			.setOnClickListener(new ConfigRefreshClickListener(this));
		}
		target.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_90));
		// Drops the menu 60 dp to the left of and 8 dp above the anchor's default position. The
		// anchor icon rotates 90 degrees each time.
		this.popupWindow.showAsDropDown(target, -AppUtils.dpToPx(this, 60),
				-AppUtils.dpToPx(this, 8));
	}

	/**
	 * "NONE" passes. Any other value needs a "/" plus one of the listed PSK names and one of the
	 * cipher suffixes. Example: "WPA2PSK/AES" passes, while "WEP" and null fail.
	 */
	final boolean isSupportedSecurity(final String encryption) {
		boolean flag = false;
		if (encryption != null) {
			if ("NONE".equals(encryption)) {
				flag = true;
			} else if (encryption.contains("/")
					&& (encryption.contains("WPA1PSKWPA2PSK")
							|| encryption.contains("WPA2PSK")
							|| encryption.contains("WPA1PSK")
							|| encryption.contains("WPAPSK"))
							&& (encryption.contains("/TKIPAES")
									|| encryption.contains("/TKIP")
									|| encryption.contains("/AES"))) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Returns the SSID as WifiManager reports it, which Android usually wraps in quotes.
	 * initialSsid uses the same source, so comparisons stay consistent.
	 */
	private String getCurrentSsid() {
		WifiManager wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifi.getConnectionInfo();
		if (wifiInfo != null) {
			return wifiInfo.getSSID();
		}
		return null;
	}

	static class ConfigHandler extends Handler {
		private WeakReference<ConfigWireLessActivity> activityRef;

		public ConfigHandler(ConfigWireLessActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages are dropped once the activity has been collected.
			ConfigWireLessActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case MSG_START_SCAN: {
					activity.scanRouters();
					break;
				}
				// Each tick reposts itself one second later until retryCount reaches 60. Then the
				// counters reset, the dialog text changes to connectingText, and retryConnect
				// runs, which sets retryCount back to 1.
				case MSG_WAN_TIMEOUT: {
					activity.retryCount++;
					if (activity.retryCount < MAX_RETRY_COUNT) {
						sendEmptyMessageDelayed(MSG_WAN_TIMEOUT, 1000L);
					} else {
						activity.retryCount = 0;
						activity.pendingAttempts = 0;
						activity.handler.removeMessages(MSG_WAN_TIMEOUT);
						activity.updateWanState(connectingText);
						activity.retryConnect();
					}
					break;
				}
				case MSG_RETRY_CONNECT: {
					if (activity.retryCount >= MAX_RETRY_COUNT) {
						activity.retryCount = 0;
					} else {
						activity.retryConnect();
					}
					break;
				}
				case 100: {
					Intent bindDeviceOnlyIntent = new Intent("bind_device_only");
					activity.localBroadcastManager.sendBroadcast(bindDeviceOnlyIntent);
					break;
				}
				default: {
					break;
				}
				}
			}
		}
	}

}
