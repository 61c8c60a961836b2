/*
 * Drives the router main page. onCreateView finds the views, registers eight local broadcast
 * receivers and posts the first MSG_REFRESH to MainHandler, which starts the polling loop. Each
 * refreshLoop pass asks MainActivity to query the selected device. The live MainResponse kept in
 * BelraLioApplication is drawn by refreshTerminals into the expandable terminal list, and the
 * offline response saved in AppPreferences is drawn instead when the device is unreachable.
 * Selection and binding state (device id, temp bind id, ssid, the device-status-loaded flag) live
 * in AppPreferences and the static unbound flag, and most methods read and write them. Popups are
 * built once and reused, and onDestroyView must unregister every receiver that onCreateView
 * registered.
 */
package com.belralio.app.android.discover;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.adapter.AdNoticeAdapter;
import com.belralio.app.android.adapter.DeviceAdapter;
import com.belralio.app.android.adapter.TerminalListAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.entities.AdNotice;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.newversion.activities.NameInputFilter;
import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.ChannelState;
import com.belralio.app.android.utils.ChannelUtils;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.utils.FileDownloader;
import com.belralio.app.android.views.AnimatedExpandableListView;
import com.belralio.app.android.views.NumberCircleProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainFragment extends Fragment {

	/**
	 * Polling message. MainHandler runs refreshLoop for it only while the main tab is selected and
	 * the activity is in the foreground; otherwise it re-posts itself 2 seconds later.
	 */
	private static final int MSG_REFRESH = 1;

	/**
	 * Makes MainHandler call toggleReminder, which recomputes the bind reminder flag and
	 * broadcasts "refresh_reminder".
	 */
	private static final int MSG_UPDATE_UI = 3;
	/**
	 * Makes MainHandler call requestSwitchInfo. showOffline posts it under the reconnectPending
	 * guard.
	 */
	private static final int MSG_CHECK_AP = 30;

	private int pollCount = 0;

	private TextView titleText;
	TextView ssidText;
	TextView showSsidText;
	ImageView noticeIcon;
	View freeModeIcon;
	View studyModeIcon;
	View timeModeIcon;
	
	/**
	 * The four popups are built lazily on first show and kept in these fields, so later calls only
	 * show them again.
	 */
	PopupWindow renamePopup;
	PopupWindow devicePopup;
	PopupWindow noticePopup;
	PopupWindow modePopup;

	private ImageView renameIcon;

	private RelativeLayout headerLayout;
	private AnimatedExpandableListView terminalList;
	TerminalListAdapter terminalAdapter;
	MainService mainService;
	private RelativeLayout abnormalContainer;
	RelativeLayout offlineLayout;
	TextView offlineText;
	private Button abnormalAction;
	private TextView abnormalText;
	private TextView leftSpeedText;
	NumberCircleProgressBar speedProgress;
	TextView deviceNumText;
	TextView upSpeedText;
	TextView downSpeedText;
	TextView upSpeedUnitText;
	TextView downSpeedUnitText;
	private String mbsUnit;
	private String kbsUnit;
	/**
	 * MACs of terminals that expandConnectedGroups leaves unexpanded even when they have apps; the
	 * list is recreated empty in onCreateView.
	 */
	List<String> expandedMacs;
	TextView checkMoreText;
	BelraLioApplication application;
	/**
	 * Static, so one ConnectionHandler built by initHandler serves every instance of this fragment
	 * until the process ends.
	 */
	static Handler uiHandler;
	private Thread workerThread;

	private Typeface typeface;

	/**
	 * Passed as the retry argument to setHostNum in loadTerminals.
	 */
	private int retryCount;
	/**
	 * Set just before showOffline posts MSG_CHECK_AP; while it stays true, later offline passes
	 * post no further check.
	 */
	private boolean reconnectPending;
	/**
	 * Both timers are static and shared across instances; onPause cancels and nulls them.
	 */
	static CountDownTimer popupTimer;
	static CountDownTimer refreshTimer;

	/**
	 * Lets updateStatus read the device name from the service's bound list only on its first call.
	 */
	private boolean firstLaunch = true;
	private boolean needRefresh = false;
	/**
	 * Cleared while a DisconnectTimer is being started; refreshLoop starts a new timer only when
	 * this is true, and onPause resets it to true.
	 */
	boolean refreshEnabled = true;
	/**
	 * startPopupTimer cancels the previous ResponseTimeoutTimer only while this is true, then
	 * clears it.
	 */
	boolean notifyAllowed = true;
	boolean loading = false;
	boolean alertShown = false;
	/**
	 * Static, so it is shared by all instances. showUnbound and markUnbound set it, while
	 * onCreateView and showBound clear it; refreshLoop sends no query while it is set.
	 */
	public static boolean unbound = false;

	private View emptyView;
	int bindState;

	/**
	 * The handler keeps only a weak reference, so delayed refresh messages do not hold a destroyed
	 * fragment.
	 */
	MainHandler mainHandler = new MainHandler(this);

	String currentMac;

	InputFilter nameFilter = new NameInputFilter(getActivity());
	LocalBroadcastManager localBroadcastManager; // 本地广播
	/**
	 * Each receiver is registered for one local action in onCreateView and unregistered in
	 * onDestroyView; the two lists must stay matched or a receiver outlives the view.
	 */
	private BroadcastReceiver
			deviceIdReceiver = new NetworkChangeReceiver(this),
			refreshAllReceiver = new ActivityRefreshReceiver(this),
			terminalReceiver = new RefreshReceiver(this),
			routeCheckReceiver = new ResumeReceiver(this),
			stopTerminalReceiver = new RemoveMessageReceiver(this),
			netChangeReceiver = new DelayedMessageReceiver(this),
			bindDeviceReceiver = new ConnectedReceiver(this),
			connectionLostReceiver = new ReceiverCallback(this);

	/**
	 * Added to MainActivity when its service is not ready yet, and removed again in onDestroyView.
	 */
	private ServiceStartListener activityListener = new ServiceReadyListener(
			this);

	public static MainFragment newInstance() {
		return new MainFragment();
	}

	private List<Animator> animators = new ArrayList<>();

	protected static final int DEFAULT_SIZE = 2;

	/**
	 * Inflates the page and registers the bind receiver before anything else. It then resets
	 * unbound, caches views and unit strings, registers the remaining seven receivers and posts an
	 * immediate MSG_REFRESH.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.main_page, container, false);

		// Set true here and back to false in onDestroy, so it tracks whether a main page instance
		// exists.
		BelraLioApplication.initialized = true;

		localBroadcastManager = LocalBroadcastManager.getInstance(this
				.getActivity());


		localBroadcastManager.registerReceiver(bindDeviceReceiver, new IntentFilter("bind_device_only"));

		// Creates the static ConnectionHandler only if none exists yet.
		initHandler();
		unbound = false;
		showSsidText = (TextView) rootView.findViewById(R.id.show_ssid);
		renameIcon = (ImageView) rootView.findViewById(R.id.iv_rename);
		renameIcon.setOnClickListener(new DeviceMenuClickListener(this));
		showSsidText.setOnClickListener(new DeviceListClickListener(this));

		speedProgress = (NumberCircleProgressBar) rootView
				.findViewById(R.id.numbercircleprogress_bar);
		deviceNumText = (TextView) rootView.findViewById(R.id.device_num);
		upSpeedText = (TextView) rootView.findViewById(R.id.up_speed);
		downSpeedText = (TextView) rootView.findViewById(R.id.down_speed);
		downSpeedUnitText = (TextView) rootView
				.findViewById(R.id.down_speed_unit);
		upSpeedUnitText = (TextView) rootView.findViewById(R.id.up_speed_unit);
		mbsUnit = getString(R.string.mbs);
		kbsUnit = getString(R.string.kbs);
		offlineText = (TextView) rootView.findViewById(R.id.tv_offline);

		leftSpeedText = (TextView) rootView.findViewById(R.id.left_speed);
		ssidText = (TextView) rootView.findViewById(R.id.ssid);
		headerLayout = (RelativeLayout) rootView
				.findViewById(R.id.header);

		terminalList = (AnimatedExpandableListView) rootView
				.findViewById(R.id.terminal_list);
		abnormalContainer = (RelativeLayout) rootView
				.findViewById(R.id.abnormal_container);
		abnormalAction = (Button) rootView.findViewById(R.id.abnormal_action);
		abnormalText = (TextView) rootView.findViewById(R.id.abnormal_text);
		offlineLayout = (RelativeLayout) rootView
				.findViewById(R.id.offline_mode);

		expandedMacs = new ArrayList<>();

		localBroadcastManager.registerReceiver(refreshAllReceiver, new IntentFilter(
				"refresh_all"));

		localBroadcastManager.registerReceiver(deviceIdReceiver, new IntentFilter(
				"refresh_device_id"));
		localBroadcastManager.registerReceiver(terminalReceiver, new IntentFilter(
				"refresh_terminal"));
		localBroadcastManager.registerReceiver(stopTerminalReceiver, new IntentFilter(
				"stop_refresh_terminal"));
		localBroadcastManager.registerReceiver(routeCheckReceiver,
				new IntentFilter("check_route"));
		localBroadcastManager.registerReceiver(connectionLostReceiver, new IntentFilter(
				"connection_lost"));
		localBroadcastManager.registerReceiver(netChangeReceiver, new IntentFilter(
				"net_change"));
		// Removing first guarantees that at most one MSG_REFRESH is pending when the loop starts.
		mainHandler.removeMessages(MSG_REFRESH);
		mainHandler.sendEmptyMessage(MSG_REFRESH);

		return rootView;
	}

	/**
	 * Finishes setup once the activity exists: the notice icon for download mode, then the binding
	 * check, the firmware check and the switch-info request. It also sets an initial disconnected
	 * title.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


		application = (BelraLioApplication) this.getActivity()
				.getApplicationContext();
		if (application.isDownloadMode()) {
			noticeIcon = (ImageView) getView().findViewById(
					R.id.iv_show_notice);
			noticeIcon.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this.getActivity(),
					R.anim.rotate_clockwise_360_2s);
			noticeIcon.startAnimation(animation);
			noticeIcon.setOnClickListener(new ActionClickListener(this));
		} else {
			// noticeIcon is only looked up in the download-mode branch, so it can still be null
			// here.
			if (noticeIcon != null) {
				noticeIcon.setVisibility(View.GONE);
			}
		}
		// Dropping any old live response makes refreshTerminals fall back to the saved offline
		// data until a new query answers.
		application.setMainResponse(null);
		currentMac = AppUtils.getMacAddress(this.getActivity());
		MainActivity mainActivity = (MainActivity) this.getActivity();
		// Without a service yet, checkBindDevice is deferred to the listener; with one, it runs
		// now.
		if (mainActivity.getService() == null) {
			mainActivity.addListener(activityListener);
		}
		else {
			mainActivity.getService().getBindedDevices();
			// MainService 获取绑定设备中
			checkBindDevice();
		}
		checkFirmware();
		// The switch-info request is skipped on the very first launch, when no device can be
		// selected yet.
		if (!AppPreferences.getInstance().isFirstLaunch()) {
			requestSwitchInfo();
		}
		// The router_disconnect text is one of the two offline markers in setSsid, so the cached
		// offline terminal list is shown until live data arrives.
		setSsid(getResources().getString(
				R.string.router_disconnect));
	}

	/**
	 * 各种情况下UI的修改
     */
	void updateStatus(boolean hasInternet, boolean inWifi) {
		// Updates the header texts. On the first call only, it takes the current device name and
		// stores it as the ssid unless a temp bind id above zero is pending. With inWifi, it shows
		// the stored ssid. With hasInternet, it shows no_internet when the device status is
		// already loaded, and otherwise the stored ssid. Any stored device id above zero then
		// triggers a host request. For example, updateStatus(false, false) only runs the
		// first-call block and the host request.
		if (firstLaunch) {
			firstLaunch = false;
			String ssid = getCurrentDeviceName();// 当前设备名字，有可能为null
			if (ssid != null && !ssid.isEmpty()) {
				showSsidText.setText(ssid);
				if (AppPreferences.getInstance().getTempBindId(this.getActivity()) <= 0) {
					AppPreferences.getInstance().setSsid(ssid, this.getActivity());
				}
			}
		}
		if (inWifi && isAdded()) {
			needRefresh = false;
			String ssid = AppPreferences.getInstance()
					.getSsid(this.getActivity());
			showSsidText.setText(ssid);
		}
		if (hasInternet) {
			if (AppPreferences.getInstance()
					.isDeviceStatusLoaded()) {
				if (isAdded()) {
					setSsid(getString(R.string.no_internet));
				}
			} else {
				String ssid = AppPreferences.getInstance()
						.getSsid(this.getActivity());
				showSsidText.setText(ssid);
				setSsid(ssid);
			}
		}
		if (AppPreferences.getInstance()
				.getDeviceId(this.getActivity()) > 0) {
			if (isAdded()) {
				((MainActivity) this.getActivity()).sendHostRequest(
						AppPreferences.getInstance().getDeviceId(this
								.getActivity()), new ServiceEventCallback(this));
			}
		}
	}

	/**
	 * The remind-to-bind flag is the inverse of having a device: an id of 12 stores false, and -1
	 * stores true. The broadcast then makes listeners reread it.
	 */
	private void toggleReminder() {
		if (AppPreferences.getInstance().getDeviceId(this.getActivity()) > 0) {
			AppPreferences.getInstance().setNeedRemindBindDevice(false, this.getActivity());
		} else {
			AppPreferences.getInstance().setNeedRemindBindDevice(true, this.getActivity());
		}
		Intent intent = new Intent("refresh_reminder");
		localBroadcastManager
				.sendBroadcast(intent);
	}

	/**
	 * The null check lets asynchronous callbacks such as handleApResponse call this after the
	 * fragment has detached.
	 */
	final void showMenu() {
		if (this.getActivity() != null) {
			((MainActivity) this.getActivity()).showWifiTips();
		}
	}

	final void hideMenu() {
		if (this.getActivity() != null) {
			((MainActivity) this.getActivity()).hideWifiTips();
		}
	}

	/**
	 * One polling pass. It fetches the service lazily and logs in again via checkLogin when the
	 * service reports user id -1. With a bound device above zero and unbound false, it may start
	 * the 15-second DisconnectTimer and sends a query whose callback receives the start Date and
	 * the device id; this branch posts no further MSG_REFRESH itself. Otherwise it shows the
	 * unbound state when there is no device and retries in 5 seconds.
	 */
	final void refreshLoop() {
		int deviceId = AppPreferences.getInstance().getDeviceId(this.getActivity());
		if (isAdded() && mainService == null) {
			mainService = ((MainActivity) this.getActivity()).getService();
		}
		if (mainService != null && mainService.getUserId() == -1) {
			checkLogin();// 手机重新登录
		}
		MainActivity mainActivity = (MainActivity) this.getActivity();
		if (mainActivity != null && !unbound && deviceId > 0) {
			// A new timer starts only when no advert has been shown and refreshEnabled is still
			// true.
			if (!AppPreferences.getInstance().isAdShown() && refreshEnabled) {
				startRefreshTimer();
			}
			Date date = new Date();
			Log.d("datetest", "" + date.getTime());
			mainActivity.sendQueryRequest(deviceId,
					new RouterRefreshCallback(this, date, deviceId));
		} else {
			if (deviceId <= 0) {
				showUnbound();
			}
			mainHandler.removeMessages(MSG_REFRESH);
			mainHandler.sendEmptyMessageDelayed(MSG_REFRESH, 5000);
		}
	}

	/**
	 * Turns the header blue and dismisses the loading view. When no ssid is stored yet, it calls
	 * updateStatus(false, false) so the first-call block can fill in the device name.
	 */
	private void onConnected() {
		setHeaderBlue();
		String ssid = AppPreferences.getInstance().getSsid(this.getActivity());
		if (ssid == null || ssid.length() <= 0) {
			updateStatus(false, false);
		}
		AppUtils.dismissLoading();
	}

	/**
	 * Stops polling, shows the offline banner and marks the device status loaded, then starts a
	 * ping whose listener chooses the wording. If the service's bound list is known but empty,
	 * only the header turns blue. After that it posts MSG_CHECK_AP at most once while a device id
	 * is stored.
	 */
	private void showOffline(boolean isRoutinging) {
		if (isAdded()) {
			mainHandler.removeMessages(MSG_REFRESH);
			List<Device> devices = new ArrayList<Device>();
			// A known, non-null bound list pings with RouterNetErrorListener; an unknown service
			// or a null list uses PhoneNetErrorListener.
			if (mainService != null && mainService.getBindedDevices() != null) {
				devices = mainService.getBindedDevices();
				if (devices.size() > 0) {
					offlineLayout.setVisibility(View.VISIBLE);
					AppPreferences.getInstance()
							.setDeviceStatusLoaded(true);
					// The more specific router_net_wrong or phone_net_wrong texts are kept; only
					// other text is replaced with current_net_low.
					String textString = offlineText.getText().toString();
					if (!(getString(R.string.router_net_wrong))
							.equals(textString)
							&& !(getString(R.string.phone_net_wrong))
									.equals(textString)) {
						offlineText.setText(getString(R.string.current_net_low));
					}
					RouterProtocol.getInstance().pingBaidu(
							new RouterNetErrorListener(this
							));
				} else {
					setHeaderBlue();
				}
			} else {
				offlineLayout.setVisibility(View.VISIBLE);
				AppPreferences.getInstance().setDeviceStatusLoaded(true);
				String textString = offlineText.getText().toString();
				if (!(getString(R.string.router_net_wrong))
						.equals(textString)
						&& !(getString(R.string.phone_net_wrong))
								.equals(textString)) {
					offlineText.setText(getString(R.string.current_net_low));
				}
				RouterProtocol.getInstance().pingBaidu(
						new PhoneNetErrorListener(this
						));
			}
			// With isRoutinging true, the title becomes no_internet, which setSsid treats as an
			// offline state.
			if (isRoutinging) {
				setSsid(getString(R.string.no_internet));
			}
			MainActivity mainActivity = (MainActivity) this.getActivity();
			if (this.getActivity() != null && mainActivity.getService() != null) {
				if (AppPreferences.getInstance().getDeviceId(this.getActivity()) > 0) {
					// The flag makes this a one-shot post: the first offline pass posts
					// MSG_CHECK_AP, and later passes skip it while the flag is true.
					if (!reconnectPending) {
						reconnectPending = true;
						mainHandler.sendEmptyMessage(MSG_CHECK_AP);
					}
				}
			}
		}

	}

	/**
	 * Shows the disconnected title when bound devices exist. An empty known list only turns the
	 * header blue. Without a service or list, it shows the unbound screen or the disconnected
	 * title depending on the static flag.
	 */
	void showDisconnected() {
		if (isAdded()) {
			List<Device> devices = new ArrayList<Device>();
			if (mainService != null && mainService.getBindedDevices() != null) {
				devices = mainService.getBindedDevices();
				if (devices.size() > 0) {
					setSsid(getString(R.string.router_disconnect));
				} else {
					setHeaderBlue();
				}
			} else {
				if (unbound) {
					showUnbound();
				} else {
					setSsid(getString(R.string.router_disconnect));
				}
			}
		}
	}

	/**
	 * Replaces the four list listeners each time; refreshTerminals calls this on every pass and
	 * updateTerminalList after creating the adapter.
	 */
	private void setListeners() {
		terminalList.setOnScrollListener(new ListScrollListener(this));
		terminalList.setOnGroupClickListener(new TerminalGroupClickListener(
				this));
		terminalList.setOnChildClickListener(new AppChildClickListener(this));
		terminalList.setOnItemLongClickListener(new TerminalLongClickListener(
				this));
	}

	/**
	 * A pending temp bind id above zero goes straight to bindDevice. Otherwise it keeps the
	 * selected device if that device is in the bound list, or else takes the first one. It then
	 * stores that id, loads terminals, updates the status and posts both a refresh and a reminder
	 * update. For example, bound ids [5, 9] with a selected id of 7 store 5. An empty or null list
	 * goes to loginAndBind.
	 */
	final void checkBindDevice() {
        LogUtil.d("morgan", "checkIfNeedToBindedDevice");
		int needToBindDeviceId = AppPreferences.getInstance().getTempBindId(this.getActivity());
        LogUtil.d("morgan", "checkIfNeedToBindedDevice needToBindDeviceId = " + needToBindDeviceId);
		if (this.getActivity() != null
				&& needToBindDeviceId > 0) {
			bindDevice();
		} else {
			if (this.getActivity() != null) {
				// The service is read directly here; onActivityCreated calls this only on the
				// branch where the service is already present.
				MainService ms = ((MainActivity) this.getActivity()).getService();
				List<Device> bindedDevices = ms.getBindedDevices();
				if (bindedDevices != null && bindedDevices.size() > 0) {
					int deviceId = AppUtils.getSelectedDeviceId(this
							.getActivity());
					boolean onList = false;
					for (Device d : bindedDevices) {
						if (d.getId() == deviceId) {
							onList = true;
							break;
						}
					}
					if (!onList) {
						deviceId = bindedDevices.get(0).getId();
					}
					AppPreferences.getInstance().setDeviceId(deviceId,
                            this.getActivity());
                    LogUtil.d("morgan", "mApplication" + " deviceId = " + deviceId);
					loadTerminals();
					updateStatus(false, false);
                    LogUtil.d("morgan", "devices != null");
					mainHandler.removeMessages(MSG_REFRESH);
					mainHandler.sendEmptyMessage(MSG_REFRESH);
					mainHandler.sendEmptyMessage(MSG_UPDATE_UI);
				}
				else {
					loginAndBind();
				}
			}
		}
	}

	/**
	 * If the service exists and the static tcpClient is null, it connects to the default first. It
	 * then reads the saved bind ssid. For a temp bind id above zero, it asks the service to bind a
	 * new Device(id, ssid, true), and BindDeviceCallback receives the device, ssid and id. Without
	 * a service, it logs out, stops the service and shows bind_fail.
	 */
	final void bindDevice() {
        LogUtil.d("casey come bind Device");
		final MainActivity activity = (MainActivity) this
				.getActivity();
		if (isAdded()) {
			if (activity.getService() != null) {
				MainService service = activity.getService();
				{
					if (MainService.tcpClient == null) {
						activity.getService().connectDefault();
                        LogUtil.d("mserver == null");
					} else {
                        LogUtil.d("mserver != null");
					}
				}
			} else {
                LogUtil.d(" activity else");
			}
		}
		if (isAdded()) {
			String ssid = AppPreferences.getInstance().getBindSsid(this
					.getActivity());

			if (ssid != null) {
				if (ssid.endsWith("")) {
					ssid = ssid.replace("", "");
				}
				if (ssid.endsWith("")) {
					ssid = ssid.replace("", "");
				}
				if (ssid.endsWith("")) {
					ssid = ssid.replace("", "");

				}
				if (ssid.endsWith("")) {
					ssid = ssid.replace("", "");

				}
			}
			// Only ids above zero are bound; -1 is the value showBindSuccess and unbindDevice
			// store to clear the pending bind.
			int deviceId = AppPreferences.getInstance().getTempBindId(this.getActivity());
            LogUtil.d("casey device id" + deviceId);
			if (deviceId > 0) {
				final Device device = new Device(deviceId, ssid, true);
				if (activity != null && activity.getService() == null) {
					activity.getService();
				}
				if (activity != null && activity.getService() != null) {
					final String fssid = ssid;
					final int fdeviceId = deviceId;
	                LogUtil.d("casey come bind Device asdasd");
					activity.getService().bindDevice(
							device,
							new BindDeviceCallback(this,
									device, fssid, fdeviceId));
				} else {
					if (getActivity() != null) {
						activity.logoutAndStopService();
						if (activity.getService() == null) {
							AppUtils.showToastMessage(this.getActivity(), false,
									getString(R.string.bind_fail));
						}
					} else {
						if (isAdded()) {
							AppUtils.showToastMessage(this.getActivity(), false,
									getString(R.string.bind_fail));

						}
					}
				}
			}
		}
	}

   	/**
   	 * Clears the pending temp bind id so checkBindDevice will not bind the same device again, and
   	 * starts the location client for the stored device. The dialog is shown before setContentView,
   	 * so the layout is placed into an already created window.
   	 */
   	final void showBindSuccess() {
		AppPreferences.getInstance().setTempBindId(-1, this.getActivity());
		AlertDialog dialog = new AlertDialog.Builder(this.getActivity()).create();
		dialog.show();
		MainActivity mainActivity = (MainActivity) this.getActivity();
		mainActivity.startLocationClient(AppPreferences.getInstance().getDeviceId(this.getActivity()));
		if(mainActivity.hideView != null&& mainActivity.hideView.getVisibility()==View.VISIBLE){
			mainActivity.hideOverlay();
		}
		// The header is passed only for layout parameters; attachToRoot is false, so the view goes
		// into the dialog and not into the header.
		final View view = ((MainActivity)this.getActivity()).getLayoutInflater()
				.inflate(R.layout.succeed_bind, headerLayout, false);

		if (!AppPreferences.getInstance().isProduction()) {
		}
		int channelId = ChannelConfig.getChannelId(this.getActivity());
		// Channel 1000 keeps the layout's default logo. Any other channel switches to the blinking
		// bind logo, but only if its config contains a bind_success key; without it getInt throws
		// and the default stays.
		switch (channelId) {
		case 1000:
			break;
		default:
			ImageView emote = (ImageView) view.findViewById(R.id.logo);
			JSONObject config = ChannelConfig
					.buildChannelConfig(this.getActivity());
			try {
				int bindSuccess = config.getInt("bind_success");
				emote.setImageResource(R.drawable.ic_logo_bind_blink);// 绑定成功图片
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			break;
		}
		Button confirmText = (Button) view.findViewById(R.id.confirm);
		confirmText.setOnClickListener(new DismissDialogClickListener(this, dialog));

		if(dialog != null) {
			dialog.setContentView(view);
		}
	}

	/**
	 * 取当前手机选中设备的ID,如果有错,则取本地配置DeviceID
	 * @return 设备号
     */
	final int getCurrentDeviceId() {
		// Returns the selected id when it is in the bound list, the first bound id otherwise, and
		// 0 when the list is null or empty. Any exception, for example a missing activity or
		// service, falls back to the stored device id. For example, with bound [3, 8], selected 8
		// gives 8 and selected 4 gives 3.
		int deviceId = 0;
		MainActivity activity = (MainActivity) this
				.getActivity();

		try {
			List<Device> bindedDevices = activity.getService()
					.getBindedDevices();
			if (bindedDevices != null && bindedDevices.size() > 0) {
				int some = AppUtils.getSelectedDeviceId(activity);
				boolean onList = false;
				for (Device d : bindedDevices) {
					if (d.getId() == some) {
						onList = true;
						break;
					}
				}

				if (onList) {
					deviceId = some;
				} else {
					deviceId = bindedDevices.get(0).getId();
				}
			}
		} catch (Exception e) {
			deviceId = AppPreferences.getInstance().getDeviceId(this.getActivity());
		}

		return deviceId;
	}

	/**
	 * 取当前手机选中设备的名称
	 */
	private String getCurrentDeviceName() {
		// Returns null when there is no activity, no service, an empty list, or no bound device
		// matching getCurrentDeviceId.
		List<Device> bindedDevices = new ArrayList<Device>();
		String deviceName = null;

		if (this.getActivity() != null) {
			MainActivity activity = (MainActivity) this
					.getActivity();
			if (activity.getService() != null) {
				bindedDevices = activity.getService().getBindedDevices();
			}
		}

		if (bindedDevices != null && bindedDevices.size() > 0) {
			int currentDeviceId = getCurrentDeviceId();
			for (Device d : bindedDevices) {
				if (d.getId() == currentDeviceId) {
					deviceName = d.getName();
					break;
				}
			}
		}

		return deviceName;
	}

	/**
	 * Logs in again before binding, but only when a temp bind id is pending; otherwise it shows
	 * the unbound screen. Login type 1 uses phone and password, and any other type uses the open
	 * id, each with its own callback.
	 */
	private void loginAndBind() {
		if (AppPreferences.getInstance().getTempBindId(this.getActivity()) > 0) {
			AppUtils.showLoadingView(this.getActivity());
			Account account = AppUtils
					.getAccount(this.getActivity());
			if (account.getLoginType() == 1) {
				((MainActivity) this.getActivity()).getService().loginWithPassword(
						account.getPhone(),
						account.getPassword(),
						false,
						new RefreshCallback(this));
			} else {
				((MainActivity) this.getActivity()).getService().loginWithOpenId(
						account.getOpenId(),
						account.getLoginType(),
						false,
						new ReloadCallback(this));
			}
		} else {
			showUnbound();
		}
	}

	/**
	 * Clears the titles, hides the offline banner and terminal list, sets unbound, stops polling
	 * and shows the bind prompt. The prompt text comes from the channel config's unbind_txt
	 * resource id.
	 */
	final void showUnbound() {
		if (isAdded()) {
			AppPreferences.getInstance()
					.setDeviceStatusLoaded(false);
			ssidText.setText("");
			showSsidText.setText("");
			leftSpeedText.setText(getString(R.string.total_speed) + "");
			offlineLayout.setVisibility(View.GONE);
			unbound = true;
			mainHandler.removeMessages(MSG_REFRESH);
			terminalList.setVisibility(View.GONE);
			JSONObject config = ChannelConfig
					.buildChannelConfig(this.getActivity());
			// A missing key or an unusable resource id lands in the catch and uses the default
			// unbind tip.
			try {
				int unbindTxtId = config.getInt("unbind_txt");
				String unbindText = getString(unbindTxtId);
				abnormalText.setText(unbindText);
			} catch (Exception e) {
				abnormalText.setText(getString(R.string.unbind_device_tips));
			}
			abnormalAction.setText(getString(R.string.bind));
			abnormalContainer.setVisibility(View.VISIBLE);
			setHeaderBlue();
			abnormalAction.setOnClickListener(new SearchClickListener(
					this));
			markUnbound();
		}
	}

	/**
	 * Stores device id -1, drops the live response and empties the service's bound list. The
	 * posted MSG_UPDATE_UI then makes toggleReminder set the remind-to-bind flag to true.
	 */
	private void markUnbound() {
		unbound = true;
		AppPreferences.getInstance().setDeviceId(-1, this.getActivity());
		application.setMainResponse(null);
		MainActivity activity = (MainActivity) this.getActivity();
		if (activity.getService() != null)
			activity.getService().emptyBindedDevices();

		mainHandler.sendEmptyMessage(MSG_UPDATE_UI);
	}

	/**
	 * Undoes the unbound screen; the posted MSG_UPDATE_UI recomputes the reminder flag for the
	 * now-stored device.
	 */
	final void showBound() {
		unbound = false;
		terminalList.setVisibility(View.VISIBLE);
		abnormalContainer.setVisibility(View.GONE);
		mainHandler.sendEmptyMessage(MSG_UPDATE_UI);
	}

	/**
	 * Renders the live response. Terminals and their apps are sorted in place inside the response,
	 * and clones are handed to the adapter. When the response is not connected, the offline list
	 * is drawn first and the live clones then replace it, because updateTerminalList runs last.
	 * Without a response, only the offline data is shown.
	 */
	final void refreshTerminals() {
		MainResponse response = application.getMainResponse();
		setListeners();
		if (response != null && this.getActivity() != null && isAdded()) {
			List<Terminal> terminals = response.getTerminals();
			List<Terminal> cloneTerminals = new ArrayList<Terminal>();
			if (terminals != null) {
				Collections.sort(terminals);
				for (Terminal t : terminals) {
					List<App> apps = t.getApps();
					if (apps != null) {
						Collections.sort(apps);
					}
					cloneTerminals.add(t.clone());
				}
			}
			int curSpeed = response.getCur_speed();
			int totalSpeed = response.getTotal_speed();
			// The total is multiplied by 8 before formatting. For example, 300 becomes 2400, which
			// formatTotalSpeed shows as 2 (2400 / 1024).
			leftSpeedText.setText(formatTotalSpeed(totalSpeed * 8));
			if (response.isConnected()) {
				onConnected();
			} else {
				loadOfflineTerminals();
			}
			updateTerminalList(cloneTerminals);
		} else {
			loadOfflineTerminals();
		}
	}

	/**
	 * Shows the offline banner, empties the current adapter and zeroes the progress ring. It then
	 * renders the response saved for the stored device id, with the same sorting and cloning as
	 * refreshTerminals; nothing more is drawn when nothing is saved.
	 */
	private void loadOfflineTerminals() {
		showOffline(false);
		if (terminalAdapter != null) {
			terminalAdapter.clearTerminals();
			terminalAdapter.notifyDataSetChanged();
		}
		speedProgress.setProgress(0);
		MainResponse response = AppPreferences.getInstance().loadOfflineResponse(this.getActivity(),
				AppPreferences.getInstance().getDeviceId(this.getActivity()));

		if (response != null && this.getActivity() != null) {
			if (isAdded()) {
				List<Terminal> terminals = response.getTerminals();
				List<Terminal> cloneTerminals = new ArrayList<Terminal>();
				if (terminals != null) {
					Collections.sort(terminals);
					for (Terminal t : terminals) {
						List<App> apps = t.getApps();
						if (apps != null) {
							Collections.sort(apps);
						}
						cloneTerminals.add(t.clone());
					}
				}
				int curSpeed = response.getCur_speed();
				int totalSpeed = response.getTotal_speed();
				leftSpeedText.setText(formatTotalSpeed(totalSpeed * 8));
				if (response.isConnected()) {
					onConnected();
				} else {
					showOffline(false);
				}
				updateTerminalList(cloneTerminals);
			}
		}
	}

	/**
	 * Builds the mode popup on first use, sets the checked icon from fromMode and shows it next to
	 * the anchor. It opens below the anchor when the space left under the anchor is larger than
	 * the popup's height, and otherwise directly above it. For example, on a 1920-pixel screen an
	 * anchor at y 1500 with height 100 leaves 320 pixels; a 400-pixel popup therefore opens at y
	 * 1100.
	 */
	@SuppressLint("InflateParams")
	void showModePopup(final String terminalMac, final int fromMode,
			View anchor) {
		if (modePopup == null) {
			View modePopupView = this
					.getActivity()
					.getLayoutInflater()
					.inflate(R.layout.switch_mode_popup_window, null);

			modePopup = new PopupWindow(modePopupView, LayoutParams.WRAP_CONTENT,
					 (int) this.getActivity().getResources().getDimension(R.dimen.switch_mode_popupwindow_height));

			modePopup.setFocusable(true);
			modePopup.setOutsideTouchable(true);

			// A background drawable, here fully transparent, is what lets outside touches and the
			// back key dismiss a focusable PopupWindow on older platform versions.
			modePopup.setBackgroundDrawable(new ColorDrawable(0));
			modePopup.getContentView().setOnFocusChangeListener(
					new PopupFocusChangeListener(this
							));

			View freeMode = modePopupView.findViewById(R.id.free_mode);
			View stuyMode = modePopupView.findViewById(R.id.study_mode);
			View timeMode = modePopupView.findViewById(R.id.time_mode);

			freeModeIcon = modePopupView.findViewById(R.id.free_icon);
			studyModeIcon = modePopupView.findViewById(R.id.study_icon);
			timeModeIcon = modePopupView.findViewById(R.id.time_icon);

			updateModeIcons(fromMode);
			ModeClickListener modeListener = new ModeClickListener(this,
					fromMode, terminalMac);

			modePopup
					.setOnDismissListener(new PopupDismissListener(
							this));

			freeMode.setOnClickListener(modeListener);
			stuyMode.setOnClickListener(modeListener);
			timeMode.setOnClickListener(modeListener);
		}

		int[] positions = new int[2];
		anchor.getLocationOnScreen(positions);

		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int mPhoneHeight = dm.heightPixels;// 屏幕高度像素

		// 下方空间不够时显示在锚点上方
		int length =  mPhoneHeight-(positions[1] + anchor.getHeight());
		// getHeight returns the fixed height passed to the constructor, so this comparison works
		// before the popup has ever been shown.
		if(length>modePopup.getHeight()) {
			modePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, positions[0],  positions[1] + anchor.getHeight());
		}
		else {
			length =   positions[1]- modePopup.getHeight();
			modePopup.showAtLocation(anchor, Gravity.NO_GRAVITY,   positions[0],  length);
		}
	}

	/**
	 * Mode 0 shows the free icon, 1 the study icon and 2 the time icon. The other two become
	 * INVISIBLE, so the row keeps its width, and any other value changes nothing. Null icons are
	 * skipped because they exist only after the popup is built.
	 */
	void updateModeIcons(int fromMode) {
		switch (fromMode) {
		case 0:
			if (freeModeIcon != null) {
				if (freeModeIcon.getVisibility() != View.VISIBLE) {
					freeModeIcon.setVisibility(View.VISIBLE);

				}
			}
			if (studyModeIcon != null) {
				if (studyModeIcon.getVisibility() != View.INVISIBLE) {
					studyModeIcon.setVisibility(View.INVISIBLE);
				}
			}
			if (timeModeIcon != null) {
				if (timeModeIcon.getVisibility() != View.INVISIBLE) {
					timeModeIcon.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case 1:
			if (freeModeIcon != null) {
				if (freeModeIcon.getVisibility() != View.INVISIBLE) {
					freeModeIcon.setVisibility(View.INVISIBLE);
				}
			}
			if (studyModeIcon != null) {
				if (studyModeIcon.getVisibility() != View.VISIBLE) {
					studyModeIcon.setVisibility(View.VISIBLE);
				}
			}
			if (timeModeIcon != null) {
				if (timeModeIcon.getVisibility() != View.INVISIBLE) {
					timeModeIcon.setVisibility(View.INVISIBLE);

				}
			}
			break;
		case 2:
			if (freeModeIcon != null) {
				if (freeModeIcon.getVisibility() != View.INVISIBLE) {
					freeModeIcon.setVisibility(View.INVISIBLE);
				}
			}
			if (studyModeIcon != null) {
				if (studyModeIcon.getVisibility() != View.INVISIBLE) {
					studyModeIcon.setVisibility(View.INVISIBLE);

				}
			}
			if (timeModeIcon != null) {
				if (timeModeIcon.getVisibility() != View.VISIBLE) {
					timeModeIcon.setVisibility(View.VISIBLE);

				}
			}
			break;
		}
	}

	/**
	 * Shows the loading view, then hands the mode change for the terminal to RouterProtocol;
	 * ResultRefreshCallback handles the outcome.
	 */
	void requestModeSwitch(int fromMode,
			final MainService mService, String terminalMac,
			int curMode) {
		AppUtils.showLoadingView(getActivity());
		RouterProtocol.getInstance().setHostMode(
				fromMode,
				mService,
				terminalMac,
				curMode,
				new ResultRefreshCallback(this));
	}

	private String formatDownSpeed(int curSpeed) {
		int kb;
		String speed;
		if ((kb = curSpeed / 1024) == 0) {
			speed = String.format(Locale.getDefault(), "", curSpeed / 1.0f) + "";
		} else {
			speed = String.format(Locale.getDefault(), "", curSpeed / 1024.0f) + "";
		}
		String string = getString(R.string.down_speedno) + ":" + speed ;
		return string;
	}

	/**
	 * Returns "0" while the fragment is detached, because getString needs an attached context.
	 * Values under 1024 are shown as they are and larger ones are divided by 1024 in integer math,
	 * for example 1000 gives "1000" and 5000 gives "4".
	 */
	private String formatTotalSpeed(int totalSpeed) {
		String string = "0";


		if(isAdded()){
			int kb;
			String speed;
			if ((kb = totalSpeed / 1024) == 0) {
				speed = totalSpeed + "";
			} else {
				speed = (kb = totalSpeed / 1024) + "";
			}
			string = getString(R.string.total_speed) + ":" + speed;
		}


		return string;
	}

	/**
	 * Same threshold as formatTotalSpeed: 3000 shows "2" and 800 shows "800". The unit view gets
	 * the up or down label in both branches, and nothing changes while detached.
	 */
	void showSpeed(int curSpeed, TextView speedText,
			TextView speedUnitText, boolean isUp) {
		if(isAdded()){
			String speed;
			int kb;
			if ((kb = curSpeed / 1024) == 0) {
				speed = curSpeed + "";
				if (isUp) {
					speedUnitText.setText(getString(R.string.up_speed) + "");
				} else {
					speedUnitText
							.setText(getString(R.string.down_speedno) + "");
				}
			} else {
				speed = (kb = curSpeed / 1024) + "";
				if (isUp) {
					speedUnitText.setText(getString(R.string.up_speed) + "");
				} else {
					speedUnitText
							.setText(getString(R.string.down_speedno) + "");
				}
			}

			speedText.setText(speed);
		}

	}

	/**
	 * 终端列表展示
	 */
	final void expandConnectedGroups() {
		// Collapses groups that have no apps and expands the others unless their MAC is in
		// expandedMacs. It needs terminalAdapter to be set, which updateTerminalList guarantees
		// before calling it.
		for (int i = 0; i < terminalAdapter.getGroupCount(); i++) {
			Terminal info = terminalAdapter.getTerminal(i);
			if (info.getApps() == null || info.getApps().size() == 0) {
				terminalList.collapseGroup(i);
			} else {
				String mac = info.getMac();
				boolean collapsed = false;
				for (String m : expandedMacs) {
					if (mac.equals(m)) {
						collapsed = true;
						break;
					}
				}

				if (!collapsed) {
					terminalList.expandGroup(i);
				}
			}
		}
	}

	/**
	 * Same as expandConnectedGroups but ignores expandedMacs, so every group with apps is
	 * expanded.
	 */
	private void expandGroups() {
		for (int i = 0; i < terminalAdapter.getGroupCount(); i++) {
			Terminal info = terminalAdapter.getTerminal(i);
			if (info.getApps() == null || info.getApps().size() == 0) {
				if (terminalList != null) {
					terminalList.collapseGroup(i);
				}
			} else {
				if (terminalList != null) {
					terminalList.expandGroup(i);
				}
			}

		}
	}

	/**
	 * Connected terminals get a single item: connect when blacklisted, disconnect otherwise.
	 * Offline terminals also get the delete-history item after it. The listener receives the
	 * blacklist flag to map the chosen index back to an action.
	 */
	void showTerminalMenu(final Terminal terminal) {
		boolean board = terminal.isInblacklist();
		String[] connect = {this.getActivity().getString(
				R.string.connect_terminal) };

		String[] disconnect = {this.getActivity().getString(
				R.string.disconnect_terminal) };
		String[] delete = {
				this.getActivity().getString(R.string.connect_terminal),
				this.getActivity().getString(R.string.del_history) };
		String[] delete1 = {
				this.getActivity().getString(R.string.disconnect_terminal),
				this.getActivity().getString(R.string.del_history) };
		String[] items = connect;
		if (terminal.isConnected()) {
			if (board)
				items = connect;
			else
				items = disconnect;
		} else {
			if (board)
				items = delete;
			else
				items = delete1;
		}

		String name = AppUtils
				.getTerminalDisplayName(this.getActivity(), terminal);

		int icon = AppUtils.getTerminalStatusIcon(this.getActivity(), terminal);
		Dialog dialog = new AlertDialog.Builder(this.getActivity()).setTitle(name)
				.setIcon(icon).setItems(items,
						new TerminalDialogClickListener(this, board, terminal)).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * The blacklist state picks the item array: blacklisted apps get the connect array, others the
	 * disconnect array. An icon of 0 means the dialog shows no icon.
	 */
	void showAppMenu(final App app, final Terminal info) {
		boolean board = app.isInblacklist();

		int itemResId;
		if (board) {
			itemResId = R.array.array_connect_app;
		} else {
			itemResId = R.array.array_disconnect_app;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity())
				.setTitle(app.getName());
		if (app.getIcon() == null) {
		}
		Dialog dialog = builder
				.setIcon(0)
				.setItems(itemResId,
						new AppDialogClickListener(this, board, info, app))

				.create();

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Requests host data for the stored device id, passing retryCount and 30 as further arguments;
	 * ManualWebsiteCallback takes the result.
	 */
	private void loadTerminals() {
		MainActivity activity = (MainActivity) MainFragment.this
				.getActivity();
		RouterProtocol
				.getInstance()
				.setHostNum(AppPreferences.getInstance().getDeviceId(this.getActivity()),
						activity.getService(),
						retryCount,
						30,
						new ManualWebsiteCallback(this));
	}

	/**
	 * If this app version name is not yet marked as checked, it downloads from the update URL with
	 * the version name appended. Otherwise it moves straight on to the firmware check.
	 */
	private void checkFirmware() {
		if (!AppPreferences.getInstance()
				.isAppVersionChecked(AppUtils.getVersionName(this.getActivity()),
						this.getActivity())) {
			FileDownloader.download(
					AppPreferences.getInstance().getAppUpdateUrl(this.getActivity())
							+ AppUtils.getVersionName(this.getActivity()),
					new UpgradeCheckCallback(this));
		} else {
			checkNewFirmware();
		}
	}

	/**
	 * Asks for firmware status only when a device id above zero is stored and is not yet marked
	 * checked. showFirmwareDialog marks it, so each device id gets the dialog at most once.
	 */
	final void checkNewFirmware() {
		if (AppPreferences.getInstance().getDeviceId(this.getActivity()) > 0
				&& !AppPreferences.getInstance().isAppVersionChecked(
						AppPreferences.getInstance().getDeviceId(this.getActivity()),
						this.getActivity())) {
			requestFirmware(AppPreferences.getInstance().getDeviceId(this.getActivity()));
		}
	}

	/**
	 * Callers pass the stored device id as firmVersion. The service is fetched lazily, and
	 * FirmwareResponseCallback receives the status.
	 */
	private void requestFirmware(int firmVersion) {
		if (mainService == null && isAdded()) {
			mainService = ((MainActivity) this.getActivity()).getService();
		}

		RouterProtocol.getInstance().getFirmStatus(firmVersion, mainService,
				new FirmwareResponseCallback(this));
	}

	/**
	 * Shows the dialog, marks the current device id as checked and hides the activity overlay. It
	 * then fills in the version, time and notes from the response. The manual text must be
	 * non-null, since replace is called on it.
	 */
	void showFirmwareDialog(
			GetFirmwareResponse response) {
		String newVersion = response.getNewfirm_version();
		String name = response.getName();
		String time = response.getTime();
		String manual = response.getManual();
		manual = manual.replace("", "\n");

		Dialog dialog = new AlertDialog.Builder(this.getActivity()).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		AppPreferences.getInstance().markAppVersionChecked(
				AppPreferences.getInstance().getDeviceId(this.getActivity()),
				this.getActivity());
		MainActivity activity = (MainActivity) this.getActivity();
		if(activity.hideView != null&& activity.hideView.getVisibility()==View.VISIBLE){
			activity.hideOverlay();
		}
		dialog.setContentView(R.layout.update_dialog);
		TextView versionText = (TextView) dialog.findViewById(R.id.version);
		versionText.setText(newVersion);
		TextView dateText = (TextView) dialog.findViewById(R.id.date);
		dateText.setText(time);
		TextView descText = (TextView) dialog.findViewById(R.id.description);
		descText.setText(manual.replace("\n", "\n"));
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener( new DialogDismissClickListener(this,dialog));
		Button go = (Button) dialog.findViewById(R.id.go);
		go.setOnClickListener(new UpdateDialogClickListener(this,dialog));
	}

	/**
	 * Asks the service for the stored device's info. Any exception, such as a missing service, is
	 * printed and swallowed.
	 */
	private void requestSwitchInfo() {
		try {
			int deviceId = AppPreferences.getInstance().getDeviceId(this.getActivity());
			if (isAdded()) {
				((MainActivity) this.getActivity()).getService().sendDeviceRequest(
						deviceId);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses the loading view, stops polling and unregisters exactly the eight receivers
	 * registered in onCreateView. It then detaches the service listener before the view goes away.
	 */
	@Override
	public void onDestroyView() {
		AppUtils.dismissLoading();
		mainHandler.removeMessages(MSG_REFRESH);
		localBroadcastManager.unregisterReceiver(deviceIdReceiver);
		localBroadcastManager.unregisterReceiver(terminalReceiver);
		localBroadcastManager.unregisterReceiver(stopTerminalReceiver);
		localBroadcastManager.unregisterReceiver(bindDeviceReceiver);
		localBroadcastManager.unregisterReceiver(connectionLostReceiver);
		localBroadcastManager.unregisterReceiver(refreshAllReceiver);
		localBroadcastManager.unregisterReceiver(routeCheckReceiver);
		localBroadcastManager.unregisterReceiver(netChangeReceiver);
		((MainActivity) this.getActivity())
				.removeListener(activityListener);
		super.onDestroyView();

	}

	/**
	 * Central online/offline switch, keyed on whether input is the router_disconnect or
	 * no_internet text. When input differs from the current title, a real name refreshes live
	 * terminals and marks the selected device online, while an offline marker shows the saved data
	 * and marks it offline; "refresh_binded_device" is then broadcast. On every attached call,
	 * offline markers also set the status-loaded flag, and real names hide the banner and clear
	 * it. For example, "HomeNet" replacing router_disconnect goes to refreshTerminals and sets the
	 * device online.
	 */
	void setSsid(final String input) {
		MainActivity activity = (MainActivity) this
				.getActivity();
		String current = ssidText.getText().toString();
		// An unchanged title skips the terminal reload and the device status update, which avoids
		// redrawing on every identical poll.
		if (current != null && !current.equals(input) && isAdded()) {
			if (!(getString(R.string.router_disconnect)).equals(input)
					&& !(getString(R.string.no_internet)).equals(input)) {
				refreshTerminals(); // 已连接
			} else {
				if (mainService != null
						&& mainService.getBindedDevices() != null
						&& mainService.getBindedDevices().size() > 0) {
				}
				loadOfflineTerminals();
			}
			List<Device> devices = new ArrayList<Device>();
			if (isAdded()) {
				MainActivity activity5 = (MainActivity) this
						.getActivity();
				if (activity5.getService() != null) {
					devices = activity5.getService()
							.getBindedDevices();
				}
			}
			if (!(getString(R.string.router_disconnect)).equals(input)
					&& !(getString(R.string.no_internet)).equals(input)) {
				if (devices != null) {
					for (Device d : devices) {
						if (d.getId() == AppPreferences.getInstance().getDeviceId(this.getActivity())) {
							d.setOnline(true);
							break;
						}
					}
				}
			} else {
				if (devices != null) {
					for (Device d : devices) {
						if (d.getId() == AppPreferences.getInstance().getDeviceId(this.getActivity())) {
							d.setOnline(false);
							break;
						}
					}
				}
			}
			// 更新其他页面列表显示在线状态
			localBroadcastManager.sendBroadcast(
					new Intent("refresh_binded_device"));
		}
		if (isAdded()) {
			if ((getString(R.string.router_disconnect)).equals(input)
					|| getString(R.string.no_internet).equals(input)) {
				AppPreferences.getInstance().setDeviceStatusLoaded(true);
				AppPreferences.getInstance().loadOfflineResponse(this.getActivity(),
						AppPreferences.getInstance().getDeviceId(this.getActivity()));
				loadOfflineTerminals();
			} else {
				offlineLayout.setVisibility(View.GONE);
				AppPreferences.getInstance()
						.setDeviceStatusLoaded(false);
				AppPreferences.getInstance();
				AppPreferences.isInitialized = true;
			}
		}

		ssidText.setText(input);
	}

	/**
	 * Runs on the thread whose Looper it was created on and dispatches the fragment's own
	 * messages. Messages are dropped once the fragment is collected or detached.
	 */
	static class MainHandler extends Handler {
		private WeakReference<MainFragment> fragment;

		public MainHandler(MainFragment fragment) {
			this.fragment = new WeakReference<MainFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			MainFragment fragment = this.fragment.get();
			if (fragment != null && fragment.isAdded()) {
				switch (msg.what) {
					case MSG_REFRESH:
						MainActivity activity = (MainActivity) fragment.getActivity();
						// The tab and foreground check keeps polling paused off-screen while a
						// retry stays queued every 2 seconds.
						if (activity.getTabState() == 0 && activity.isForeground()) {
							fragment.refreshLoop();
						} else {
							removeMessages(MSG_REFRESH);
							sendEmptyMessageDelayed(MSG_REFRESH, 2000);
						}
						break;
					case MSG_UPDATE_UI:
						fragment.toggleReminder();
						break;
					case MSG_CHECK_AP:
						fragment.requestSwitchInfo();
						break;
					// Message 300 calls refreshLoop directly, without the tab and foreground check
					// used for MSG_REFRESH.
					case 300:
						fragment.refreshLoop();
						break;
				}
			}
		}
	}

	/**
	 * Builds the advert popup once from the application's notice list, dims the activity window to
	 * alpha 0.5 and wires up dismissal. Each call stops the notice icon's animation and hides it.
	 * The popup then drops down 280dp plus 15 pixels to the left of the anchor and 20dp plus 17
	 * pixels above it.
	 */
	void showNoticePopup(View anchor) {
		if (noticePopup == null) {
			View content = this.getActivity().getLayoutInflater()
					.inflate(R.layout.popup_window_ad, null);

			noticePopup = new PopupWindow(content,
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			ListView adList = (ListView) content
					.findViewById(R.id.main_frag_lv_ad);
			List<AdNotice> adNoticeList = ((BelraLioApplication) this
					.getActivity().getApplication()).getAdNotices();
			final AdNoticeAdapter adapter = new AdNoticeAdapter(
					this.getActivity(), adNoticeList);
			adList.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			ImageView cancleView = (ImageView) content
					.findViewById(R.id.iv_notice_temp);
			cancleView.setOnClickListener(new PopupDismissClickListener( this));

			adList.setOnItemClickListener(new NoticeItemClickListener(
					this));
			noticePopup.setAnimationStyle(R.style.adnotice);

			LayoutParams params = this.getActivity().getWindow().getAttributes();
			params.alpha = 0.5f;
			this.getActivity().getWindow().setAttributes(params);

			noticePopup.setFocusable(true);
			noticePopup.setOutsideTouchable(true);

			noticePopup.setBackgroundDrawable(new ColorDrawable(0));
			noticePopup.getContentView().setOnFocusChangeListener(new FocusDismissListener(this));

			noticePopup
					.setOnDismissListener(new WindowRestoreDismissListener((this)));

		}
		noticeIcon.clearAnimation();
		noticeIcon.setVisibility(View.INVISIBLE);
		noticePopup
				.showAsDropDown(anchor, -AppUtils.dpToPx(getActivity(), 280) + 15,
						-AppUtils.dpToPx(getActivity(), 20) - 17);
	}

	/**
	 * Splits on login type like loginAndBind, with different callbacks. mainService must already
	 * be set; checkLogin assigns it before calling this.
	 */
	private void loginAccount(Account account) {
        LogUtil.d("morgan", "login account------------------------->");
		if (account.getLoginType() == 1) {
			String userName = account.getPhone();
			String userPsw = account.getPassword();
			mainService.loginWithPassword(userName, userPsw, false,
					new DeviceRequestCallback(this));
		} else {
			mainService.loginWithOpenId(account.getOpenId(),
					account.getLoginType(), false, new RouterRequestCallback(
							this));
		}
	}

	/**
	 * Resets MainActivity's static view pager, but only while the fragment is attached.
	 */
	private void clearMainState() {
		if (isAdded()) {
			MainActivity activity = (MainActivity) this
					.getActivity();
			MainActivity.resetViewPager();
		}

	}

	/**
	 * The null check keeps one shared ConnectionHandler across fragment recreations.
	 */
	final void initHandler() {
		if (uiHandler == null) {
			uiHandler = new ConnectionHandler(this);
		}
	}

	/**
	 * Paints the header blue and sets the tab 0 status bar style. An exception from the activity
	 * cast or call, for example when detached, is ignored.
	 */
	private void setHeaderBlue() {
		int blue = Color.rgb(71, 158, 238);
		headerLayout.setBackgroundColor(blue);
		try {
			((MainActivity) this.getActivity()).applyTabStatusBar(0,
					true);
		} catch (Exception e) {
		}

	}

	/**
	 * Gray counterpart of setHeaderBlue. Both color calls sit in the try, so a detached fragment
	 * changes nothing and does not crash.
	 */
	final void setHeaderGray() {
		try {
			headerLayout.setBackgroundColor(this.getActivity()
					.getResources().getColor(R.color.gray_font));
			((MainActivity) this.getActivity()).applyTabStatusBar(0,
					false);
		} catch (Exception e) {
		}
	}

	/**
	 * updateTerminalList calls this before setAdapter, which matters because older ListView
	 * versions accept footers only before an adapter is set.
	 */
	private void addLoadMoreFooter() {
		LinearLayout loadmoreView = (LinearLayout) LayoutInflater.from(
				this.getActivity())
				.inflate(R.layout.listview_footer, null);
		checkMoreText = (TextView) loadmoreView
				.findViewById(R.id.btn_checkmore);
		checkMoreText.setOnClickListener(new ToggleOfflineClickListener(this));
		if (terminalList.getFooterViewsCount() == 0) {// 防止重复添加
			terminalList.addFooterView(loadmoreView);
		}
	}

	/**
	 * Builds the full-width device popup once with the given list and dims the window to alpha
	 * 0.5. It shows at the top of the anchor's window.
	 */
	void showDevicePopup(View anchor, List<Device> devices) {
		if (devicePopup == null) {
			View content = this.getActivity().getLayoutInflater()
					.inflate(R.layout.popup_window_maindevice, null);
			devicePopup = new PopupWindow(content,
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			devicePopup.setFocusable(true);
			devicePopup.setOutsideTouchable(true);
			ImageView exitPoup = (ImageView) content
					.findViewById(R.id.iv_dismiss);
			exitPoup.setOnClickListener(new PopupCloseClickListener(this));
			ListView deviceList = (ListView) content
					.findViewById(R.id.main_frag_lv_device);
			deviceList.setOnItemClickListener(new DeviceSelectItemClickListener(this));
			final DeviceAdapter adapter = new DeviceAdapter(this.getActivity(),
					devices, new DeviceSelectCallback(this));
			deviceList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			LayoutParams lp = this.getActivity().getWindow().getAttributes();
			lp.alpha = 0.5f;
			this.getActivity().getWindow().setAttributes(lp);
			devicePopup.setBackgroundDrawable(new ColorDrawable(0));
			devicePopup.getContentView().setOnFocusChangeListener(
					new PopupFocusDismissListener(this));
			devicePopup
					.setOnDismissListener(new PopupWindowCloseListener(
							this));
		}

		devicePopup.showAtLocation(anchor, Gravity.TOP, 0, 0);
	}

	/**
	 * save selected device, update UI and device status
	 * 
	 * @param device
	 *            the selected device
	 */
	void switchDevice(Device device, PopupWindow popup) {
		// The advert flag and live response are cleared first, so the next refresh cannot show the
		// previous device's data. An offline device marks the status loaded, which makes
		// updateStatus show no_internet. The stop broadcast goes out before the popup-independent
		// restart, so any running terminal refresh ends before "refresh_terminal" starts a new
		// one.
		AppPreferences.getInstance().setAdShown(false);
		application.setMainResponse(null);
		int selectedId = device.getId();
		String ssid = device.getName();

		AppUtils.saveSelectedDeviceId(this.getActivity(),
				selectedId);
		AppPreferences.getInstance().setSsid(ssid, this.getActivity());
		AppPreferences.getInstance()
				.setDeviceStatusLoaded(device.isOnline() ? false : true);
		AppPreferences.getInstance().setDeviceId(selectedId, this.getActivity());
		AppPreferences.getInstance().setNeedRemindWifi(false, this.getActivity());
		AppPreferences.getInstance().setAppRemindPending(false);
		((MainActivity) this.getActivity()).resetToMainTab();
		// Resetting selectedTab to 0 also affects checkLogin, which then logs in with the
		// service's own user id.
		AppPreferences.getInstance().selectedTab = 0;
		application.setRestored(true);
		popup.dismiss();
		localBroadcastManager.sendBroadcast(
				new Intent("stop_refresh_terminal"));

		if (isAdded()) {
			RouterProtocol.getInstance().checkSameWifi(this.getActivity(),
					selectedId,
					new SwitchRouterCallback(this,selectedId));
			localBroadcastManager.sendBroadcast(
					new Intent("refresh_terminal"));
			localBroadcastManager.sendBroadcast(
					new Intent("refresh_reminder"));
		}
	}

	/**
	 * unbind device, and update data and UI
	 * 
	 * @param device
	 *            the device clicked
	 */
	void unbindDevice(final Device device) {
		// Clears any pending temp bind id so checkBindDevice will not rebind the device being
		// removed. It then shows loading while the service unbinds by id.
		AppPreferences.getInstance().setTempBindId(-1, this.getActivity());
		AppUtils.showLoadingView(this.getActivity());
		((MainActivity) this.getActivity()).getService().unbindDevice(device.getId(),
				new UnbindCallback(this,device));
	}

	void confirmUnbind(final Device device) {
		View confirm = this
				.getActivity()
				.getLayoutInflater()
				.inflate(R.layout.unbind_dialog,
						headerLayout, false);
		// The confirm dialog calls UnbindConfirmListener with the device; cancel does nothing.
		Dialog dialog = new AlertDialog.Builder(this.getActivity())
				.setTitle(getResources().getString(R.string.warm_prompt))
				.setView(confirm)
				.setNegativeButton(getResources().getString(R.string.cancel),
						new NoOpClickListener(this))
				.setPositiveButton(
						getResources().getString(
								R.string.confirm),
						new UnbindConfirmListener(
								this,device))
				.create();
		TextView info = (TextView) confirm.findViewById(R.id.tx);
		String deviceName = device.getName();
		// A null name becomes "", so the formatted prompt still builds.
		if (deviceName == null) {
			deviceName = "";
		}

		info.setText(String.format(getString(R.string.confirm_unbind_router), deviceName));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void updateTerminalList(List<Terminal> terminals) {
		// A new adapter is built when none exists or the list has lost it, and the footer is added
		// before setAdapter. Otherwise only the data is swapped. Both paths end by re-expanding
		// groups.
		if (terminalAdapter == null
				|| terminalList.getAdapter() == null) {
			terminalAdapter = new TerminalListAdapter(this.getActivity(),
					new CheckedChangeCallback(this),
					new ItemActionCallback(this));
			terminalAdapter.updateTerminals(terminals);
			terminalAdapter.setExpandableList(terminalList);
			addLoadMoreFooter();
			terminalList.setAdapter(terminalAdapter);
			terminalAdapter.notifyDataSetChanged();
			setListeners();
			expandConnectedGroups();
		} else {
			terminalAdapter.updateTerminals(terminals);
			terminalAdapter.notifyDataSetChanged();
			expandConnectedGroups();
		}
	}

	/**
	 * A non-zero result code only logs; parse failures and null responses return early and skip
	 * the title refresh at the end. On error 0, an empty or null Wi-Fi password sets the Wi-Fi
	 * reminder pending. When wifi5g is 1, the method asks for the device request again and skips
	 * the tips, tab refresh and broadcasts. Otherwise it shows or hides the tips, refreshes tabs
	 * and broadcasts "refresh_reminder" and "connection_resumed". The current device name is then
	 * written to the title, setSsid and preferences.
	 */
	void handleApResponse(int resultCode, Object result) {
		if (getActivity() == null)
			return;
		if (resultCode == 0) {
			GetApResponse response = null;
			try {
				response = JSON.parseObject((String) result,
						GetApResponse.class);
			} catch (Exception e) {
			}
			if (response == null)
				return;

			if (response.getError() == 0) {
				Log.d("morgan",
						"***********************************************************************");
				Log.d("morgan",
						"channel:" + response.getChannel() + "\thide:"
								+ response.getHidden() + ""
								+ response.getWifi5g() + "\tcountry:"
								+ response.getCountry());
				String passwd = response.getPasswd();
				if(passwd != null && passwd.length() != 0) {
					AppPreferences.getInstance().setWifiRemindPending(false);
				} else {
					if(AppPreferences.getInstance() != null) {
						AppPreferences.getInstance().setWifiRemindPending(true);
					}
				}
				ChannelState.getInstance().setCurrentChannel(
						response.getWifi5g());
				ChannelUtils.getInstance()
						.setCountry(response.getCountry());
				if (response.getWifi5g() == 1) {
					((MainActivity) this.getActivity())
							.sendDeviceRequest(
									AppPreferences.getInstance().getDeviceId(this
											.getActivity()),
									new ApResponseCallback(this));
				} else {
					if (AppPreferences.getInstance().isWifiRemindPending()) {
						showMenu();
					} else {
						hideMenu();
					}
					if (isAdded()) {
						((MainActivity) this.getActivity()).refreshTabs();
					}
					Intent reminderIntent = new Intent("refresh_reminder");
					localBroadcastManager.sendBroadcast(reminderIntent);
					localBroadcastManager.sendBroadcast(new Intent("connection_resumed"));
				}
			}
		} else {
			LogUtil.d("morgan", "getAP failed");
		}

		String ssid = getCurrentDeviceName();
		if (ssid != null && !ssid.isEmpty()) {
			showSsidText.setText(ssid);
			setSsid(ssid);
			AppPreferences.getInstance().setSsid(ssid, this.getActivity());
		}
	}

	/**
	 * Builds the rename popup once and shows it centred. The filters allow at most 31 characters,
	 * the name filter is applied first, and the cursor starts at the end of the text.
	 */
	void showRenamePopup(View anchor, final String textInfo) {
		if (renamePopup == null) {
			View content = this.getActivity().getLayoutInflater()
					.inflate(R.layout.popup_window_rename, null);
			renamePopup = new PopupWindow(content,
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			EditText editRename = (EditText) content
					.findViewById(R.id.edit_rename);
			TextView okView = (TextView) content.findViewById(R.id.tv_ok);
			TextView canclView = (TextView) content
					.findViewById(R.id.tv_cancl);
			canclView.setOnClickListener(new DismissClickListener(this));
			editRename.setText(textInfo);
			editRename.setSelection(textInfo.length());
			editRename.setFilters(new InputFilter[] { nameFilter,
					new LengthFilter(31) });
			okView.setOnClickListener(new RenameClickListener(this,
					editRename));
			LayoutParams lp = this.getActivity().getWindow().getAttributes();
			lp.alpha = 0.5f;
			this.getActivity().getWindow().setAttributes(lp);

			renamePopup.setFocusable(true);
			renamePopup.setOutsideTouchable(true);

			renamePopup.setBackgroundDrawable(new ColorDrawable(0));
			renamePopup.getContentView()
					.setOnFocusChangeListener(
							new PopupFocusListener((this)));
			renamePopup
					.setOnDismissListener(new PopupDismissListener2(
							this));

		}

		renamePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	/**
	 * Stop is broadcast before start, so the terminal refresh restarts from scratch instead of
	 * running twice.
	 */
	private void restartTerminalRefresh() {
		Intent stopReset = new Intent("stop_refresh_terminal");
		localBroadcastManager.sendBroadcast(stopReset);
		Intent reset = new Intent("refresh_terminal");
		localBroadcastManager.sendBroadcast(reset);
	}

	/**
	 * Starts a 15-second DisconnectTimer with 1-second ticks. Traced through the lines: with no
	 * previous timer the flag stays false, and when an older timer was cancelled it ends up true.
	 */
	private void startRefreshTimer() {
		refreshEnabled = false;
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshEnabled = true;
			refreshTimer = null;
		}

		refreshTimer = new DisconnectTimer(this,15000,
				1000).start();
	}

	/**
	 * Starts a 5-second ResponseTimeoutTimer with 1-second ticks and clears notifyAllowed.
	 */
	final void startPopupTimer() {
		if (notifyAllowed) {
			if (popupTimer != null) {
				popupTimer.cancel();
				popupTimer = null;
			}
		}
		notifyAllowed = false;
		popupTimer = new ResponseTimeoutTimer(this, 5 * 1000,
				1000).start();
	}

	/**
	 * Cancels both static timers so they cannot fire while paused. Resetting refreshEnabled lets
	 * refreshLoop start a fresh timer on return.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshEnabled = true;
			refreshTimer = null;
		}
		if (popupTimer != null) {
			popupTimer.cancel();
			popupTimer = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BelraLioApplication.initialized = false;
	}

	/**
	 * With a known user id, it uses selectedTab unless that is 0 or less or equals the user id, in
	 * which case it uses the user id. That number's decimal string is encrypted and upper-cased,
	 * then sent with loginUser. For example, selectedTab 0 and user 42 send the encrypted form of
	 * "42". With user id -1, it logs in again from the saved account, but only when that account's
	 * last login succeeded.
	 */
	final void checkLogin() {
		if (mainService == null) {
			mainService = ((MainActivity) this.getActivity()).getService();
		}
		int userId = mainService.getUserId();
		if (mainService.getUserId() != -1) {
			int temp = AppPreferences.getInstance().selectedTab;
			if (temp <= 0 || mainService.getUserId() == temp) {
				temp = userId;
			}
			String userIdToStr = "" + String.valueOf(temp);
			userIdToStr = CryptoUtils.encrypt(userIdToStr).toUpperCase(
					Locale.getDefault());
			RouterProtocol.getInstance().loginUser(userIdToStr,mainService,
					new CacheFlagCallback(this));
			return;
		}
		if (isAdded()) {
			Account account = AppUtils
					.getAccount(this.getActivity());
			if (account != null && account.isLoginSucceeded()) {
				loginAccount(account);
			}
		}
	}
	
}
