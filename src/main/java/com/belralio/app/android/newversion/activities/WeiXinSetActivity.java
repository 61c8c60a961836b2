/*
 * Manages the router's WeChat-linked guest network settings: an on/off switch, the network name,
 * renaming, resetting authenticated devices and unbinding. initListeners reads the device id and
 * fetches both the WeChat token and the current vap state, and onRestart repeats it so returning
 * to the screen reloads both. Each router request hands its reply to a callback object built from
 * this activity, and the package-private members such as applyVapResponse, showBoundViews,
 * hideBoundViews and sendWifiName are reachable from those callbacks. Switch clicks branch on
 * featureSupported and bindMode. Unbinding, clearing and WeChat binding first open a confirmation
 * popup through showNoticeDialog.
 */
package com.belralio.app.android.newversion.activities;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.WeiXinVapResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StartStopListener;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeiXinSetActivity extends BaseNetActivity implements
		OnClickListener {
	/**
	 * Its checked state is both displayed and sent, because saveWifiName passes isChecked as the
	 * enable value.
	 */
	ToggleButton weixinSwitch;
	private ImageView backImage;
	// 微信改名图标
	private ImageView renameIcon;
	private ImageView wxRenameIcon;
	private RelativeLayout wifiNameLayout;
	private TextView resetText;
	private TextView unbindText;
	/**
	 * These three texts are the bodies of the confirmation popups opened by confirmWxBind,
	 * confirmClearWhitelist and confirmUnbind.
	 */
	private String enableWxTip = "开启微信好友免密码上网功能,需要接入智能云路由微信服务号,"
			+ "接入后,您的微信好友可以直接访问访客Wi-Fi,无须输入密码,实现一键上网.";
	private String clearWhitelistTip = "如果清除认证设备名单,则所有设备下次连接时需要重新认证,"
			+ "确定清除吗?";
	private String unbindTip = "您是否确认解除微信绑定，解除后您将需要重新进行绑定。";
	private UMShareAPI shareApi = null;

	TextView nameText;
	/**
	 * Chooses the switch's on-path in onClick: 0 starts binding, 1 asks for confirmation and 2
	 * saves the name. Any other value leaves the switch checked and sends nothing, and
	 * applyVapResponse also branches on mode 2.
	 */
	int bindMode;
	/**
	 * Both popups are created on first show and then kept for reuse.
	 */
	PopupWindow renamePopup;
	PopupWindow noticePopup;
	private IWXAPI wxApi;
	private View unbindDivider;
	/**
	 * Device id from AppPreferences, set in initListeners and passed to the router calls that take
	 * a user id.
	 */
	int userId;
	WeiXinVapResponse vapResponse;
	private int enableState;
	/**
	 * Starts false. While it is false, every handled control except back only shows the
	 * unsupported toast, and a switch click is also toggled back.
	 */
	boolean featureSupported = false;
	//标识是否正在等待绑定结果
	private boolean waitingBind=false;
	private ResultCallback defaultCallback = new EmptyResultCallback(this);
	/**
	 * Applied ahead of the 31-character length limit on the rename field.
	 */
	InputFilter nameFilter = new NameInputFilter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_weixin);
		setupToolbar();
		// WeiXinServiceConnectCallback is installed as the service listener; what runs on
		// connection is decided there.
		this.serviceListener = new WeiXinServiceConnectCallback(this);
	}

	@Override
	protected void initViews() {
		// The WeChat API object is created here, so sendBizProfileRequest needs initViews to have
		// run first.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		weixinSwitch = (ToggleButton) findViewById(R.id.weixin_switch);
		renameIcon = (ImageView) findViewById(R.id.weixin_iv_rename);
		nameText = (TextView) findViewById(R.id.weixin_tv_name);
		resetText = (TextView) findViewById(R.id.weixin_tv_reset);
		unbindText = (TextView) findViewById(R.id.weixin_unbind);
		wifiNameLayout = (RelativeLayout) findViewById(R.id.weixin_wifi_name);
		backImage = (ImageView) findViewById(R.id.back);
		wxRenameIcon = (ImageView) findViewById(R.id.wx_iv_rename);
		this.unbindDivider = this.findViewById(R.id.div_unbind);
	}

	@Override
	protected void initListeners() {
		// userId is read before the two requests because loadSwitchState passes it to getWifiVap.
		// Both requests are issued back to back under one loading view.
		this.userId = AppPreferences.getInstance().getDeviceId(this);
		AppUtils.showLoadingView(this);
		loadWxConfig();
		loadSwitchState();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the activity reruns initListeners, so the token and switch state are
		// fetched again.
		initListeners();
	}

	@Override
	protected void loadData() {
		renameIcon.setOnClickListener(this);
		unbindText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		resetText.setOnClickListener(this);
		wxRenameIcon.setOnClickListener(this);
	}

	// 用于关注公众号
	void sendBizProfileRequest(String extMsg) {
		// Builds a request to open a WeChat account profile. extMsg is passed through unchanged,
		// and waitingBind is set before the request is sent.
		JumpToBizProfile.Req req = new JumpToBizProfile.Req();
		req.toUserName = "gh_000000000000";
		req.profileType = 1;
		req.extMsg = extMsg;
		waitingBind=true;
		wxApi.sendReq(req);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.back:
			finish();
			break;
		// 微信开关
		case R.id.weixin_switch:
			// toggle reverses the state change the click just made, so the switch looks unchanged
			// while the toast explains why.
			if (!this.featureSupported) {
				weixinSwitch.toggle();
				AppUtils.showToastMessage(this, false, "当前版本不支持该功能");
				break;
			}
			// Turning the switch off saves the current name with enable 0, since saveWifiName
			// sends isChecked.
			if (!weixinSwitch.isChecked()) {
				saveWifiName(nameText.getText().toString());
				break;
			}
			// In modes 0 and 1 the switch is unchecked again right after the flow starts, so it
			// stays off until a reply turns it on. Mode 2 sends the name with enable 1.
			if (this.bindMode == 0) {
				startBind(v);
				this.weixinSwitch.setChecked(false);
			}
			else if (this.bindMode == 1) {
				confirmWxBind(v);
				this.weixinSwitch.setChecked(false);
			} else if (this.bindMode == 2) {
				saveWifiName(nameText.getText().toString());
			}
			break;
		// 微信访客Wi-Fi改名
		case R.id.weixin_iv_rename:
			if (!this.featureSupported) {
				AppUtils.showToastMessage(this, false, "当前版本不支持该功能");
				break;
			}
			// Rename, reset and unbind act only while the switch is checked; otherwise the click
			// is ignored.
			if (weixinSwitch.isChecked()) {
				showRenamePopup(v, nameText.getText().toString());
			}
			break;
		// 微信新设备认证重置
		case R.id.weixin_tv_reset:
			if (!this.featureSupported) {
				AppUtils.showToastMessage(this, false, "当前版本不支持该功能");
				break;
			}
			if (weixinSwitch.isChecked()) {
				confirmClearWhitelist(v);
			}
			break;
		// 微信解绑
		case R.id.weixin_unbind:
			if (!this.featureSupported) {
				AppUtils.showToastMessage(this, false, "当前版本不支持该功能");
				break;
			}
			if (weixinSwitch.isChecked()) {
				confirmUnbind(v);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the WeChat token; WeiXinTokenCallback handles the reply.
	 */
	private void loadWxConfig() {
		RouterProtocol.getInstance().fetchWechatToken(
				new WeiXinTokenCallback(this));
	}

	private void showRenamePopup(View view, String text) {
		if (renamePopup == null) {
			View popupView = getLayoutInflater().inflate(
					R.layout.popup_window_rename, null);
			renamePopup = new PopupWindow(popupView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			EditText editText = (EditText) popupView
					.findViewById(R.id.edit_rename);
			TextView okTv = (TextView) popupView.findViewById(R.id.tv_ok);
			TextView cancleTv = (TextView) popupView.findViewById(R.id.tv_cancl);
			cancleTv.setOnClickListener(new DismissClickListener(this));
			editText.setText(text);
			editText.setSelection(text.length());
			// Input passes nameFilter first and is then capped at 31 characters; if nameFilter
			// keeps all 40 characters of a pasted name, 31 remain.
			editText.setFilters(new InputFilter[] { nameFilter,
					new InputFilter.LengthFilter(31) });
			okTv.setOnClickListener(new SsidSaveClickListener(this, editText));
			// Dims the activity window to alpha 0.5. This happens only on the call that creates
			// the popup.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.5f;
			getWindow().setAttributes(lp);
			// A non-null background together with focusable and outside-touchable settings lets a
			// touch outside the popup dismiss it.
			renamePopup.setFocusable(true);
			renamePopup.setOutsideTouchable(true);
			renamePopup.setBackgroundDrawable(new ColorDrawable(0));
			renamePopup.getContentView().setOnFocusChangeListener(
					new WeiXinSetFocusListener(this));
			renamePopup.setOnDismissListener(new WeiXinSetDismissListener(this));
		}
		renamePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * Starts an open-id lookup for userId under a loading view. WxUnbindOpenIdCallback receives
	 * the reply together with the requested enable flag.
	 */
	void setWxEnabled(final boolean enable) {
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().getWechatOpenId(userId,
				new WxUnbindOpenIdCallback(this, enable));
	}

	/**
	 * Sends cleanWechat for userId through the service; ClearAuthCallback handles the reply.
	 */
	final void queryWxBinding() {
		RouterProtocol.getInstance().cleanWechat(this.userId, this.service,
				new ClearAuthCallback(this));
	}

	/**
	 * Requests the WeChat device status for userId; WxAuthStatusCallback handles the reply.
	 */
	final void refreshWhitelist() {
		RouterProtocol.getInstance().getWechatDeviceStat(
				new WxAuthStatusCallback(this), this.userId);
	}

	/**
	 * Shows the reset, unbind, name row and divider together. hideBoundViews hides all four and
	 * also unchecks the switch.
	 */
	final void showBoundViews() {
		this.resetText.setVisibility(View.VISIBLE);
		this.unbindText.setVisibility(View.VISIBLE);
		this.wifiNameLayout.setVisibility(View.VISIBLE);
		unbindDivider.setVisibility(View.VISIBLE);
	}

	final void hideBoundViews() {
		LogUtil.d("wxunbind", "wendjia2");
		this.resetText.setVisibility(View.GONE);
		this.unbindText.setVisibility(View.GONE);
		this.wifiNameLayout.setVisibility(View.GONE);
		this.weixinSwitch.setChecked(false);
		unbindDivider.setVisibility(View.GONE);
	}

	/**
	 * Binding begins with a WAN info request; WanInfoCallback receives the reply and the clicked
	 * button.
	 */
	private void startBind(final View button) {
		// get the wan info
		RouterProtocol.getInstance().getWanInfo(this.userId, this.service,
				new WanInfoCallback(this, button));
	}

	/**
	 * Builds the QR request body around the single stored device id, so device_num is the string
	 * "1" and device_id_list holds that one id.
	 */
	final void pushDeviceList() {
		JSONObject jsonObject = new JSONObject();
		JSONArray alistDeviceId = new JSONArray();
		alistDeviceId.put(AppPreferences.getInstance().getDeviceId(this));
		// 获取列表长度,构建json参数串
		try {
			jsonObject.put("device_num", "" + alistDeviceId.length());
			jsonObject.put("device_id_list", alistDeviceId);
			// pass the device list to server and parse the result
			RouterProtocol.getInstance().createWechatQrcode(jsonObject.toString(),
					new WxQrCodeCallback(this));
		} catch (Exception e) {

		}
	}

	/**
	 * Shows a centered confirmation popup anchored to parent. The ok and cancel clicks go to
	 * ConfirmClickListener and CancelClickListener, which receive the given listener.
	 */
	public void showNoticeDialog(String title, String content,
			StartStopListener listener, View parent) {
		if (this.noticePopup == null) {
			View popupView = getLayoutInflater().inflate(
					R.layout.popup_window_notice_model, null);
			noticePopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			TextView titleTv = (TextView) popupView.findViewById(R.id.tv_title);
			TextView contentTv = (TextView) popupView
					.findViewById(R.id.tv_content);
			TextView okTv = (TextView) popupView.findViewById(R.id.tv_ok);
			TextView cancleTv = (TextView) popupView.findViewById(R.id.tv_cancl);
			titleTv.setText(title);
			contentTv.setText(content);

			okTv.setOnClickListener(new ConfirmClickListener(this, listener));
			cancleTv.setOnClickListener(new CancelClickListener(this, listener));
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.5f;
			getWindow().setAttributes(lp);
			noticePopup.setFocusable(true);
			noticePopup.setOutsideTouchable(true);
			noticePopup.setBackgroundDrawable(new ColorDrawable(0));
			noticePopup.getContentView().setOnFocusChangeListener(
					new FocusDismissListener(this));
			noticePopup.setOnDismissListener(new PopupDismissListener2(this));
		}
		noticePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	private void confirmUnbind(View anchor) {
		showNoticeDialog("提示", this.unbindTip, new WeiXinDialogActionListener(
				this), anchor);
	}

	private void confirmClearWhitelist(View anchor) {
		showNoticeDialog("提示", this.clearWhitelistTip,
				new WeiXinPopupActionListener(this), anchor);
	}

	/**
	 * The bind confirmation opens only when UMShareAPI reports WeChat installed. Otherwise the
	 * click has no visible effect, because onClick has already unchecked the switch.
	 */
	final void confirmWxBind(View anchor) {
		if (this.isWeixinInstalled()) {
			showNoticeDialog("提示", this.enableWxTip,
					new WeiXinResetActionListener(this), anchor);
		}
	}

	/**
	 * Fetches the UMShareAPI instance on each call and stores it in shareApi before asking whether
	 * WeChat is installed.
	 */
	private Boolean isWeixinInstalled() {
		this.shareApi = UMShareAPI.get(this);
		return this.shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
	}

	void setWifiName(String ssid) {
		this.nameText.setText(ssid);
	}

	/**
	 * Outside mode 2, a wechat value of "1" only updates the name and leaves the switch unchecked.
	 * In mode 2 the name is always updated, the bound views follow wechat, enableState is stored,
	 * a rebind of "1" starts setWxEnabled(true) and waitingBind is cleared. In every mode, enable
	 * 0 unchecks the switch last, so mode 2 with wechat "1" and enable 0 shows the bound views
	 * with the switch off.
	 */
	void applyVapResponse(WeiXinVapResponse vapResponse) {
		if (this.bindMode != 2) {
			if ("1".equals(vapResponse.getWechat())) {
				String ssid = vapResponse.getVssid();
				this.weixinSwitch.setChecked(false);
				this.setWifiName(ssid);
			}
		} else {
			boolean hasWxAuth = "1".equals(vapResponse.getWechat());
			this.setWifiName(vapResponse.getVssid());
			if (hasWxAuth) {
				this.showBoundViews();
				this.weixinSwitch.setChecked(true);
			} else {
				this.hideBoundViews();
			}
			this.enableState = vapResponse.getEnable();
			if ("1".equals(vapResponse.getRebind()))
				this.setWxEnabled(true);
			
			this.waitingBind=false;
		}
		if (vapResponse.getEnable() == 0)
			this.weixinSwitch.setChecked(false);
	}

	/**
	 * Sends the reply's vssid with enable false, and the caller's enable flag becomes
	 * sendWifiName's showAlert argument. A null reply sends nothing.
	 */
	private void applyResponseSsid(WeiXinVapResponse vapResponse,
			boolean enable) {
		if (vapResponse != null)
			this.sendWifiName(vapResponse.getVssid(), false, enable);
	}

	/**
	 * The ssid is URI-encoded before sending, so a space becomes %20. enable is sent as 1 or 0,
	 * and showAlert goes to WeiXinSwitchCallback.
	 */
	final void sendWifiName(String ssid, boolean enable, boolean showAlert) {
		AppUtils.showLoadingView(this);
		int enableVal = enable ? 1 : 0;
		String enableName = Uri.encode(ssid);
		RouterProtocol.getInstance().setWechatVap(this.userId, 1, enableName,
				enableVal, service, new WeiXinSwitchCallback(this, showAlert));
	}

	/**
	 * Sends the name with the switch's current state as enable, always with the alert turned on.
	 */
	void saveWifiName(String name) {
		LogUtil.d("ender", "weixin switch" + weixinSwitch.isChecked());
		sendWifiName(name,
				weixinSwitch.isChecked(), true);
	}

	/**
	 * Reads the current vap state through the service; WeiXinVapCallback handles the reply.
	 */
	final void loadSwitchState() {
		// get the user's switch state
		RouterProtocol.getInstance().getWifiVap(this.userId, this.service,
				new WeiXinVapCallback(this));
	}

	/**
	 * Holds the activity only through a weak reference, so queued messages do not keep a finished
	 * activity in memory. Messages are ignored once the activity has been collected.
	 */
	private static class WeakActivityHandler extends Handler {
		private WeakReference<WeiXinSetActivity> activityRef;

		public WeakActivityHandler(WeiXinSetActivity activity) {
			super();
			activityRef = new WeakReference<WeiXinSetActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WeiXinSetActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {

				default:
					break;
				}

			}
		}
	}
}
