/*
 * Shows the account page: the signed-in user's name and picture, the router's WAN mode, outer IP,
 * uptime and total speed, and entry points to settings, speed test, feedback, calling and logout.
 * onCreateView binds the views. onActivityCreated registers local broadcast receivers and a
 * service listener, then fills the account view; onDestroyView removes the same registrations.
 * Network info is filled in a chain: refreshNetworkInfo asks RouterProtocol for WAN info,
 * WanInfoCallback passes the parsed reply to updateWanInfo, and that then requests DHCP data
 * through refreshWanInfo. Helper listener classes in this package hold the fragment and reach its
 * package-visible members, such as activity, popupWindow, localBroadcastManager and
 * showUpdateDialog. Speed test results return through onActivityResult, which sets skipNextRefresh
 * so the next refreshNetworkInfo call does nothing.
 */
package com.belralio.app.android.discover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.Feedback2Activity;
import com.belralio.app.android.activities.LoginActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.OnOffWifiActivity;
import com.belralio.app.android.activities.ShareAccountActivity;
import com.belralio.app.android.activities.TestSpeedLoWActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.newversion.activities.AboutUsActivity;
import com.belralio.app.android.newversion.activities.AccountSetActivity;
import com.belralio.app.android.newversion.activities.NetSetActivity;
import com.belralio.app.android.newversion.activities.NewTestSpeedActivity;
import com.belralio.app.android.newversion.activities.RouterSetActivity;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.ChannelState;
import com.belralio.app.android.utils.FirmwareVersionChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request code shared by startTestSpeed and onActivityResult; only results carrying it are
	 * treated as speed test results.
	 */
	private static final int REQUEST_TEST_SPEED = 12;
	private RelativeLayout header;
	private TextView accountNameText;
	private TextView routerInfoText, accountInfoText, netInfoText,
			connectChuyunText, feedbackText, logoutText, aboutUsText;
	private ImageView accountPic;
	private TextView testSpeedButton;
	TextView inIpText;
	TextView onTimeText;
	TextView wanModeText;
	TextView totalSpeedText;
	TextView outIpText;
	private View wifiReminderView;
	android.support.v4.content.LocalBroadcastManager localBroadcastManager;
	/**
	 * Set by every onActivityResult call and cleared by the next refreshNetworkInfo call, which
	 * then returns without updating anything.
	 */
	private boolean skipNextRefresh = false;
	com.belralio.app.android.adapter.DeviceAdapter2 dataModel;
	private CountDownTimer countDownTimer;
	private IWXAPI wxApi;
	private BelraLioApplication app;
	/**
	 * Created lazily by showPopupMenu and dismissed by LogoutListener, so it is null until the
	 * menu has been shown once.
	 */
	PopupWindow popupWindow;
	/**
	 * Assigned in onActivityCreated; the helper listener classes reach the service and preferences
	 * context through this field.
	 */
	MainActivity activity;
	String cachedText;
	/**
	 * startTestSpeed compares Build.VERSION.SDK_INT against this value to choose between the two
	 * speed test activities.
	 */
	public static final int MIN_SDK_VERSION = 11;

	public static AccountFragment newInstance() {
		return new AccountFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.account_page, container, false);
		// Views must be bound here, before onActivityCreated calls refreshAccountView, which sets
		// text and click listeners on them.
		bindViews(view);
		BelraLioApplication app = (BelraLioApplication) getActivity()
				.getApplication();
		return view;
	}

	/**
	 * The receivers and the service listener registered here are removed again in onDestroyView(), so the two
	 * must stay paired.
	 */
	@Override
	public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host activity to be MainActivity; any other host throws
		// ClassCastException here.
		activity = (MainActivity) getActivity();
		wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
		app = (BelraLioApplication) activity.getApplicationContext();
		JSONObject config = ChannelConfig.buildChannelConfig(getActivity());
		try {
			config.getString("qqid");
			config.getString("qqkey");
			config.getString("wxid");
			config.getString("wxkey");
		} catch (Exception ignored) {
		}
		// accountChangeReceiver is registered for two actions, so the single unregister call in
		// onDestroyView() covers both.
		localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(activity);
		localBroadcastManager.registerReceiver(accountChangeReceiver, new IntentFilter(
				"ACTION_CHANGE_ACCOUNT_PAGE"));
		localBroadcastManager.registerReceiver(accountChangeReceiver, new IntentFilter(
				"refresh_binded_device"));
		localBroadcastManager.registerReceiver(reminderReceiver, new IntentFilter(
				"refresh_reminder"));
		if (activity != null) {
			activity.addListener(mainListener);
		}
		// Runs after bindViews, so every view field is already set.
		refreshAccountView();
	}

	// Not used; receivers are registered through localBroadcastManager.
	private void registerReceiver(BroadcastReceiver receiver,
			IntentFilter intentFilter) {
	}

	final void refreshNetworkInfo() {
		// One refresh is skipped after returning from an activity result.
		if (skipNextRefresh) {
			skipNextRefresh = false;
			return;
		}
		// The main response is cached by the application; when it is null and the network is up,
		// speed and uptime keep their current text.
		MainResponse res = app.getMainResponse();
		if (!AppUtils.isNetworkAvailable(getActivity())
				|| AppPreferences.getInstance().isDeviceStatusLoaded()) {
			setInfoText(totalSpeedText,
					getString(R.string.total_speed_unkonw));
			setInfoText(onTimeText, getString(R.string.unknow_wen));
		} else if (res != null) {
			int speed = AppPreferences.getInstance().getCurrentIndex();
			// The stored value is multiplied by 8 before formatting, e.g. 200 becomes 1600, which
			// formatSpeed shows as 1M.
			setInfoText(totalSpeedText, formatSpeed(speed * 8));
			setSpannedInfo(onTimeText,
					AppUtils.formatDurationHtml(getActivity(), res.getOntime()));
		}
		// The same condition as above ends the method early, so the WAN fields show the unknown
		// text and no router request is sent.
		if (!AppUtils.isNetworkAvailable(getActivity())
				|| AppPreferences.getInstance().isDeviceStatusLoaded()) {
			setInfoText(wanModeText, getString(R.string.unknow_wen));
			setInfoText(outIpText, getString(R.string.unknow_wen));
			setInfoText(inIpText, getString(R.string.unknow_wen));
			return;
		}
		int deviceId = AppPreferences.getInstance().getDeviceId(
				activity);
		// A device id of 0, as stored by logout, means no bound device; then no request is made
		// and the WAN fields keep their text.
		if (deviceId > 0) {
			RouterProtocol.getInstance().getWanInfo(deviceId,
					((MainActivity) getActivity()).getService(),
					new WanInfoCallback(this));
		}
	}

	void updateWanInfo(WanInfoResponse response) {
		// The reply arrives asynchronously; getString throws IllegalStateException once the
		// fragment is detached, so the method returns early instead.
		if (!isAdded())
			return;
		String modeString = getString(R.string.unknow_wen);
		// Mode codes 1 to 5 pick a label; any other code keeps the unknown text.
		switch (response.getMode()) {
		case 1:
			modeString = getString(R.string.dynamic_ip);
			break;
		case 2:
			modeString = getString(R.string.wan_pppoe);
			break;
		case 3:
			modeString = getString(R.string.static_ip);
			break;
		case 4:
			modeString = getString(R.string.wireless_connect);
			break;
		case 5:
			modeString = "3G";
			break;
		default:
			break;
		}
		setInfoText(wanModeText, "" + modeString);
		if (response.getIp() == null) {
			setInfoText(outIpText, getString(R.string.unknow_wen));
		} else {
			setInfoText(outIpText, "" + response.getIp());
		}
		AppPreferences.getInstance().getSessionToken();
		// Chains the DHCP request only after a WAN reply has been shown, so DHCP data is never
		// requested on its own from here.
		refreshWanInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-evaluated on every resume because the reminder flags in AppPreferences can change
		// while other screens are open.
		updateWifiReminder();
	}

	private void bindViews(View view) {
		header = (RelativeLayout) view.findViewById(R.id.header);
		accountInfoText = (TextView) view.findViewById(R.id.account_info);
		accountNameText = (TextView) view.findViewById(R.id.account_name);
		routerInfoText = (TextView) view.findViewById(R.id.router_info);
		accountInfoText = (TextView) view.findViewById(R.id.account_info);
		netInfoText = (TextView) view.findViewById(R.id.net_info);
		connectChuyunText = (TextView) view.findViewById(R.id.connect_chuyun);
		feedbackText = (TextView) view.findViewById(R.id.tv_feedback);
		logoutText = (TextView) view.findViewById(R.id.tv_logout);
		aboutUsText = (TextView) view.findViewById(R.id.about_us);
		inIpText = (TextView) view.findViewById(R.id.tv_in_ip);
		onTimeText = (TextView) view.findViewById(R.id.tv_ontime);
		wanModeText = (TextView) view.findViewById(R.id.tv_wan_mode);
		totalSpeedText = (TextView) view.findViewById(R.id.tv_cur_total_speed);
		outIpText = (TextView) view.findViewById(R.id.tv_out_ip);
		testSpeedButton = (TextView) view.findViewById(R.id.adjust_test_speed);
		wifiReminderView = view.findViewById(R.id.config_wifi_reminder);
		accountPic = (ImageView) view.findViewById(R.id.account_pic);
		// For this channel value from the manifest metadata the call entry is hidden, so onClick
		// never sees its id.
		if ("RUIYINEN".equals(AppUtils.getMetaData(getActivity(), "UMENG_CHANNEL"))) {
			connectChuyunText.setVisibility(View.GONE);
		}
	}

	final void updateWifiReminder() {
		boolean show = false;
		int deviceId = AppPreferences.getInstance()
				.getDeviceId(getActivity());
		// In channel 1 only the Wi-Fi reminder flag counts; in other channels either the Wi-Fi or
		// the app reminder flag shows the view.
		if (ChannelState.getInstance().getCurrentChannel() == 1) {
			show = AppPreferences.getInstance().isWifiRemindPending();
		} else if (AppPreferences.getInstance().isWifiRemindPending()
				|| AppPreferences.getInstance().isAppRemindPending()) {
			show = true;
		}
		// The reminder is shown only with a bound device, so after logout sets the device id to 0
		// it stays hidden.
		if (show && deviceId > 0)
			wifiReminderView.setVisibility(View.VISIBLE);
		else
			wifiReminderView.setVisibility(View.GONE);
	}

	final void refreshAccountView() {
		Account account = AppUtils.getAccount(getActivity());
		JSONObject config = ChannelConfig.buildChannelConfig(getActivity());
		if (account != null) {
			// Login type 1 shows the phone number and a built-in picture; any other type shows the
			// account name and loads the picture from its URL.
			if (account.getLoginType() == 1) {
				accountNameText.setText(account.getPhone());
				// Channel 1000 keeps the layout's default picture.
				switch (ChannelConfig.getChannelId(getActivity())) {
				case 1000: {
					break;
				}
				default:
					try {
						// user_icon holds a drawable resource id; a missing key prints the trace
						// and leaves the picture unchanged.
						int userIcon = config.getInt("user_icon");
						accountPic.setImageResource(userIcon);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				accountNameText.setText(account.getName());
				ImageLoader.getInstance().displayImage(account.getImageUrl(), accountPic);
			}
		}
		// Calling this method again replaces each listener with the same fragment, so repeated
		// calls add nothing.
		testSpeedButton.setOnClickListener(this);
		routerInfoText.setOnClickListener(this);
		accountInfoText.setOnClickListener(this);
		netInfoText.setOnClickListener(this);
		connectChuyunText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		aboutUsText.setOnClickListener(this);
	}

	/**
	 * Registered for two actions in onActivityCreated and removed by one unregister call in
	 * onDestroyView.
	 */
	private BroadcastReceiver accountChangeReceiver = new DeviceRefreshReceiver(
			this);

	private BroadcastReceiver reminderReceiver = new ReloadReceiver(this);

	/**
	 * Added to MainActivity in onActivityCreated and removed in onDestroyView.
	 */
	private ServiceStartListener mainListener = new ServiceConnectListener(this);

	private void showShareDialog(String title, final String content,
			final String shareUrl) {
		// The dialog is shown before setContentView because AlertDialog builds its own layout
		// while showing, which would replace content set earlier.
		final Dialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		View view = activity.getLayoutInflater().inflate(
				R.layout.share_wifi, header, false);
		TextView smsShare = (TextView) view.findViewById(R.id.sms);
		TextView qqShare = (TextView) view.findViewById(R.id.qq);
		TextView weixinShare = (TextView) view.findViewById(R.id.weixin);
		smsShare.setOnClickListener(new SmsShareClickListener(this, dialog,
				title));
		qqShare.setOnClickListener(new QqShareClickListener(this, dialog,
				shareUrl, title, content));
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	public void onDestroyView() {
		if (activity != null)
			activity.removeListener(mainListener);
		// Mirrors the registrations in onActivityCreated; removing a receiver that was never
		// registered throws IllegalArgumentException.
		localBroadcastManager.unregisterReceiver(accountChangeReceiver);
		localBroadcastManager.unregisterReceiver(reminderReceiver);
		super.onDestroyView();
	}

	public void onRefreshed() {
	}

	@SuppressLint("InflateParams")
	private void showPopupMenu(View v) {
		// The window and its button listeners are built once and reused, so later calls only
		// animate and show it.
		if (popupWindow == null) {
			View popupView = activity.getLayoutInflater().inflate(
					R.layout.popup_window, null);
			popupWindow = new PopupWindow(popupView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// A background drawable is needed for outside touches to dismiss the popup.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.getContentView().setOnFocusChangeListener(
					new PopupFocusListener2(this));
			popupWindow.setOnDismissListener(new PopupDismissListener3(this, v));
			Button changePassword = (Button) popupView
					.findViewById(R.id.change_psw);
			Button logout = (Button) popupView.findViewById(R.id.logout);

			changePassword.setOnClickListener(new ChangePasswordClickListener(
					this));
			logout.setOnClickListener(new LogoutListener(this));
		}
		Animation rotateAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.rotate_clockwise_90);
		// The dismiss listener is given the same anchor view v.
		v.startAnimation(rotateAnimation);
		// The popup opens 60 dp to the left and 8 dp above the anchor's bottom-left corner,
		// converted to pixels for the screen density.
		popupWindow.showAsDropDown(v, -AppUtils.dpToPx(activity, 60),
				-AppUtils.dpToPx(activity, 8));
	}

	final void openWifiSettings() {
		Intent intent = new Intent(getActivity(),
				OnOffWifiActivity.class);
		startActivity(intent);
	}

	private void showCallDialog() {
		View view = activity.getLayoutInflater().inflate(
				R.layout.unbind_dialog, header, false);
		Dialog dialog = new AlertDialog.Builder(activity)
				.setTitle(
						getResources().getString(R.string.callphone))
				.setView(view)
				.setNegativeButton(
						getResources().getString(R.string.cancel),
						new CancelDialogListener(this))
				.setPositiveButton(
						getResources().getString(R.string.call),
						new CallDialogListener(this))
				.create();
		TextView tx = (TextView) view.findViewById(R.id.tx);
		JSONObject config = ChannelConfig.buildChannelConfig(getActivity());
		try {
			// call_us holds a string resource id; a missing key prints the trace and leaves the
			// layout's own text in place.
			tx.setText(getString(config.getInt("call_us")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void checkVersion1190(String mac) {
		// WifiCheckCallback shows the update dialog when the result is true, otherwise opens the
		// Wi-Fi settings screen.
		FirmwareVersionChecker.compareVersions(mac, "1.19.0",
				new WifiCheckCallback(this));
	}

	private void checkVersion1205(String mac) {
		// UpdateCheckCallback shows the update dialog when the result is true, otherwise continues
		// into onShareClicked.
		FirmwareVersionChecker.compareVersions(mac, "1.20.5",
				new UpdateCheckCallback(this));
	}

	final void onShareClicked() {
		// A positive selectedTab is compared directly with the service's user id; sharing is
		// allowed only when they match.
		if (AppPreferences.getInstance().selectedTab > 0) {
			if (AppPreferences.getInstance().selectedTab == activity.getService().getUserId()) {
				Intent intent = new Intent(getActivity(),
						ShareAccountActivity.class);
				startActivity(intent);
			} else {
				AppUtils.showToastMessage(getActivity(), false,
						getString(R.string.can_not_share));
			}
		} else {
			final int deviceId = AppPreferences.getInstance().getDeviceId(
					activity);
			// Without a bound device nothing happens; otherwise the loading view stays up until
			// ShareAccountCallback dismisses it and repeats the id comparison.
			if (deviceId > 0) {
				AppUtils.showLoadingView(getActivity());
				activity.getService().getMainUser(deviceId,
						new ShareAccountCallback(this));
			}
		}
	}

	final void showUpdateDialog() {
		View view = activity.getLayoutInflater().inflate(
				R.layout.unbind_dialog, header, false);
		Dialog dialog = new AlertDialog.Builder(activity)
				.setTitle(getString(R.string.update_now))
				.setView(view)
				.setNegativeButton(
						getResources().getString(R.string.cancel),
						new UpdateCancelListener(this))
				.setPositiveButton(
						getResources().getString(R.string.confirm),
						new UpdateConfirmListener(this)).create();
		TextView tx = (TextView) view.findViewById(R.id.tx);
		tx.setText(getString(R.string.low_version));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_logout:
			logout();
			break;
		case R.id.adjust_test_speed:
			// The speed test starts only when a device is bound; otherwise the tap is ignored.
			int deviceId = AppPreferences.getInstance()
					.getDeviceId(getActivity());

			if (deviceId > 0)
				startTestSpeed();
			break;
		case R.id.account_info:
			Intent infoActivity = new Intent(getActivity(),
					AccountSetActivity.class);
			startActivity(infoActivity);
			break;
		case R.id.router_info:
			Intent routerActivity = new Intent(getActivity(),
					RouterSetActivity.class);
			startActivity(routerActivity);
			break;
		case R.id.net_info:
			Intent netActivity = new Intent(getActivity(), NetSetActivity.class);
			startActivity(netActivity);
			break;
		case R.id.about_us:
			Intent aboutUsActivity = new Intent(getActivity(),
					AboutUsActivity.class);
			startActivity(aboutUsActivity);

			break;
		case R.id.connect_chuyun:
			showCallDialog();
			break;
		case R.id.tv_feedback:
			Intent feedbackIntent = new Intent(getActivity(),
					Feedback2Activity.class);
			startActivity(feedbackIntent);
			break;
		}
	}

	private void jumpToOfficialAccount() {
		JumpToBizProfile.Req req = new JumpToBizProfile.Req();
		req.toUserName = "YOUR_WECHAT_OFFICIAL_ACCOUNT_ID";
		req.profileType = 0;
		req.extMsg = "wenjdiatest";
		// wxApi is created in onActivityCreated, so this must not run before that.
		wxApi.sendReq(req);
	}

	private void startTestSpeed() {
		// Both branches use REQUEST_TEST_SPEED, so onActivityResult handles either activity's
		// result the same way.
		if (Build.VERSION.SDK_INT >= MIN_SDK_VERSION) {
			startActivityForResult(new Intent(getActivity(),
					NewTestSpeedActivity.class),
					REQUEST_TEST_SPEED);
		} else {
			startActivityForResult(new Intent(getActivity(),
					TestSpeedLoWActivity.class),
					REQUEST_TEST_SPEED);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Set for every result, including share results, so the following network refresh is
		// always skipped.
		skipNextRefresh = true;

		if (requestCode == REQUEST_TEST_SPEED) {
			if (resultCode == Activity.RESULT_OK) {
				final int deviceId = AppPreferences.getInstance()
						.getDeviceId(getActivity());

				// With RESULT_OK, data is read without a null check; a missing extra gives 0,
				// which only dismisses the loading view.
				int wanSpeed = data.getIntExtra("wan_speed", 0);
				if (wanSpeed == 0) {
					AppUtils.dismissLoading();
				} else {
					AppUtils.showLoadingView(getActivity());
					MainService service = null;
					try {
						service = activity.getService();
					} catch (Exception ignored) {
					}
					// QosResponseListener receives the device id, the measured speed and the same
					// service instance used for this request.
					RouterProtocol.getInstance().getQos(deviceId, service,
							new QosResponseListener(this, deviceId, wanSpeed,
									service));
				}
			}
		} else {
			// Results for any other request code are forwarded to the share SDK so its share
			// callbacks can complete.
			UMShareAPI.get(getActivity()).onActivityResult(requestCode,
					resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void logout() {
		// Clears the selected tab, SSID, device id and saved account before leaving, so the next
		// screens find no bound device.
		AppPreferences.getInstance().selectedTab = 0;
		AppPreferences.getInstance().setSsid("", activity);
		AppPreferences.getInstance().setDeviceId(0, activity);
		AppUtils.saveAccount(activity, null);
		if (activity != null && activity.getService() != null)
			activity.getService().closeTcp();
		PushAgent.getInstance(getActivity()).disable();
		Intent intent = new Intent(activity, LoginActivity.class);
		startActivity(intent);
		// MainActivity is closed through a local broadcast rather than directly.
		localBroadcastManager.sendBroadcast(new Intent("finish_main_activity"));
	}

	// Values of 1024 and above are shown in M, smaller ones in K.
	String formatSpeed(int speed) {
		String t;
		// Integer division decides the unit: 1023 gives 1023K, while 1600 gives 1600 / 1024 = 1,
		// so 1M, with the remainder dropped.
		if (speed / 1024 == 0) {
			t = String.valueOf(speed + "K");
		} else {
			t = speed / 1024 + "M";
		}
		return getString(R.string.cur_total_speed) + ":"
				+ t;
	}

	UMShareListener shareListener = new ShareResultListener(this);

	private void refreshWanInfo() {
		MainService service = null;
		try {
			service = activity.getService();
		} catch (Exception ignored) {
		}
		// The DHCP reply is handled by DhcpResponseListener; the device id is read again here
		// instead of being passed in from updateWanInfo.
		RouterProtocol.getInstance().getDhcpd(
				AppPreferences.getInstance()
						.getDeviceId(getActivity()), service,
				new DhcpResponseListener(this));
	}

	/**
	 * Any text containing the unknown string is gray and all other text blue. Null becomes the
	 * unknown text in gray. Nothing changes when isAdded() is false.
	 */
	void setInfoText(TextView textView, String info) {
		if (isAdded()) {
			textView.setText(info);
			if (info != null) {
				if (info.contains(getString(R.string.unknow_wen))) {
					textView.setTextColor(getResources().getColor(
							R.color.gray_font));
				} else {
					textView.setTextColor(Color.parseColor("#479eee"));
				}
			} else {
				textView.setTextColor(getResources().getColor(
						R.color.gray_font));
				textView.setText(getString(R.string.unknow_wen));
			}

		}
	}

	/**
	 * Unlike setInfoText, this has no isAdded() check and colors every non-null text blue.
	 */
	private void setSpannedInfo(TextView textView, Spanned info) {
		textView.setText(info);
		if (info != null) {
			textView.setTextColor(Color.parseColor("#479eee"));
		} else {
			textView.setTextColor(getResources().getColor(
					R.color.gray_font));
			textView.setText(getString(R.string.unknow_wen));
		}
	}

	/**
	 * Held in a field so it lives as long as the fragment.
	 */
	private ShareBoardlistener shareBoardListener = new ShareBoardListener(this);
}
