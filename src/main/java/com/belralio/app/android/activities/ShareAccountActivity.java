/*
 * Manages the users the router account is shared with and helps register new phone accounts. It
 * binds MainService through its own connection, kept as service2 for SMS and registration calls.
 * The account list is loaded through the base class's service in reloadAccounts, which message 100
 * on ReloadHandler also triggers. The add, remove, help and success dialogs all store themselves
 * in the single dialog field. The help flow sends an SMS code, which starts a 90-second countdown
 * on the send button, and then submits the phone and code with the confirm button disabled.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.ShareAccountAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.MyEditTextView;

import org.json.JSONArray;

import java.security.SecureRandom;

public class ShareAccountActivity extends BaseServiceActivity implements
		View.OnClickListener {

	/** 添加用户 */
	private ImageView addButton;

	/** 帮助注册 */
	private TextView helpButton;

	private ImageView backButton;

	ListView accountList;
	RelativeLayout header;
	/**
	 * Holds only the most recently shown dialog; each show replaces the reference.
	 */
	Dialog dialog;
	/**
	 * Shared builder used only by showHelpDialog; the other dialogs create their own.
	 */
	android.app.AlertDialog.Builder builder;
	Button sendCodeButton, confirmButton;
	View divider1, divider2;

	/**
	 * Saved on submit so showSuccessDialog can display the phone that was registered.
	 */
	String registeredPhone;
	String checkCode;

	SmsCountdownTimer smsTimer;
	ShareAccountAdapter accountAdapter;
	JSONArray accounts;
	MainService service2;
	ShareAccountActivity activity;
	/**
	 * onDestroy unbinds only when this is true; it starts false and onCreate does not set it.
	 */
	boolean isBound = false;

	/**
	 * Connection used by the bindService call in onCreate and released in onDestroy.
	 */
	protected ServiceConnection connection = new ShareAccountServiceConnection(
			this);
	ReloadHandler handler=new ReloadHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shareaccountac);
		setupToolbar();
		builder = new android.app.AlertDialog.Builder(this);
		activity = this;
		serviceListener = new ShareAccountServiceListener(this);
		Intent intent = new Intent(this, MainService.class);
		// BIND_AUTO_CREATE creates MainService if it is not already running.
		this.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	final void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		addButton = (ImageView) findViewById(R.id.iv_add_share_account);
		header = (RelativeLayout) findViewById(R.id.header);
		helpButton = (TextView) findViewById(R.id.sa_btn_helpregis);
		accountList = (ListView) findViewById(R.id.lv_share_account);
		divider1 = findViewById(R.id.diver_1);
		divider2 = findViewById(R.id.diver_2);
	}

	final void initData() {
	}

	final void bindClickListeners() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Compares view ids so one listener serves all three buttons.
		if (v.getId() == backButton.getId()) {
			finish();
		} else if (v.getId() == addButton.getId()) {
			showAddDialog();
		} else if (v.getId() == helpButton.getId()) {
			// Passing null opens the help dialog with an empty phone field.
			showHelpDialog(null);
		}
	}

	/**
	 * The confirm button gets a RemoveAccountConfirmListener carrying this account.
	 */
	final void showNoticeDialog(String account) {
		View layout = getLayoutInflater().inflate(R.layout.notice_reg, header,
				false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		Button confirm = (Button) layout.findViewById(R.id.confirm);
		confirm.setOnClickListener(new RemoveAccountConfirmListener(this,
				account));
	}

	private void showAddDialog() {
		View layout = getLayoutInflater().inflate(R.layout.add_shareaccount_dialog,
				header, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		final EditText accountText = (EditText) layout.findViewById(R.id.name);
		Button btnSure = (Button) layout.findViewById(R.id.confirm);
		btnSure.setOnClickListener(new AddAccountClickListener(
				this, accountText));
	}

	final void showHelpDialog(String phone) {
		View layout = getLayoutInflater().inflate(R.layout.help_shareaccount_dialog,
				header, false);
		// Cancels a running countdown and restores the send button before sendCodeButton is
		// reassigned below, so the reset acts on the previous dialog's button.
		if (smsTimer != null) {
			smsTimer.cancel();
			resetSendButton();
		}
		// setView on the shared builder replaces the view from any earlier help dialog.
		builder.setView(layout);
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);

		final MyEditTextView accountText = (MyEditTextView) layout.findViewById(R.id.name);
		final TextView checkText = (TextView) layout.findViewById(R.id.checkcode);
		if (phone != null) {
			accountText.setText(phone);
		}
		sendCodeButton = (Button) layout.findViewById(R.id.send_checkcode);
		confirmButton = (Button) layout.findViewById(R.id.confirm);
		sendCodeButton
				.setOnClickListener(new ShareAccountSearchClickListener(this,
						accountText));
		confirmButton
				.setOnClickListener(new ShareAccountSubmitClickListener(this,
						accountText, checkText));

	}

	/**
	 * Short-circuits, so when the phone fails only its toast shows and the code is not checked.
	 */
	private boolean validateInputs(String phone, String checkCode) {
		if (validatePhone(phone) && validateSmsCode(checkCode)) {
			return true;
		}
		return false;
	}

	final void submitRegistration(String phone, String checkCode) {
		if (validateInputs(phone, checkCode)) {
			// Disabling confirm before the request stops a second tap from sending a duplicate
			// registration.
			confirmButton.setEnabled(false);
			confirmButton.setTextColor(getResources().getColor(R.color.white));
			registeredPhone = phone;
			requestRegister(phone, checkCode);
		}
	}

	private void requestRegister(String phone, String checkCode) {
		// The password argument is a random 64-bit value printed as 16 zero-padded hex digits;
		// negative values print as their two's-complement bits, so the length is always 16.
		service2.registerAccount(phone, String.format("%016x", new SecureRandom().nextLong()), checkCode,
				new ShareAccountCallback(this));
	}

	final void showSuccessDialog() {
		View layout = getLayoutInflater().inflate(R.layout.reg_success_dialog,
				header, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		TextView phoneText = (TextView) layout.findViewById(R.id.tv_phone);
		phoneText.setText(getString(R.string.username) + "：" + registeredPhone);
		Button btnCance = (Button) layout.findViewById(R.id.cancel);
		Button btnSure = (Button) layout.findViewById(R.id.confirm);
		btnCance.setOnClickListener(new ShareAccountCancelListener(this));
		btnSure.setOnClickListener(new ShareAccountClickListener(this));
	}

	// 点击发送短信验证码
	final void sendSmsCode(String phone) {
		// The network is checked first, so an offline tap never validates the phone or starts the
		// timer.
		if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.showToastMessage(this, false,
					getString(R.string.net_work_failed));
		} else {
			if (validatePhone(phone)) {
				AppUtils.showLoadingView(this);
				requestSmsCode((byte) 1, phone);
				// The button is disabled and a 90000 ms countdown ticking every 1000 ms starts as
				// soon as the request is sent, without waiting for SmsSendCallback.
				sendCodeButton.setEnabled(false);
				smsTimer = new SmsCountdownTimer(90000, 1000);
				smsTimer.start();
			}
		}
	}

	/**
	 * Accepts any string of exactly six characters; null or empty input and any other length each
	 * get their own toast.
	 */
	private boolean validateSmsCode(String checkCode) {
		if (checkCode == null || checkCode.isEmpty()) {
			AppUtils.showToastMessage(this, false, getResources()
					.getString(R.string.sms_code_null));
			return false;
		} else if (checkCode.length() != 6) {
			AppUtils.showToastMessage(this, false, getResources()
					.getString(R.string.sms_code_not_6));
			return false;
		}
		return true;
	}

	/**
	 * Requires a non-empty string that passes AppUtils.matchesFormat and has exactly 11
	 * characters, so a 10-character input that passes the format check still fails on length.
	 */
	private boolean validatePhone(String phone) {
		if (phone != null && !phone.isEmpty()) {
			if (!AppUtils.matchesFormat(phone)) {
				AppUtils.showToastMessage(
						this,
						false,
						getResources().getString(R.string.phone_number_error));
				return false;
			} else if (phone.length() != 11) {
				AppUtils.showToastMessage(
						this,
						false,
						getResources().getString(R.string.phone_number_error));
				return false;
			}
		} else {
			AppUtils.showToastMessage(this, false, getResources()
					.getString(R.string.input_phone_number));
			return false;
		}
		return true;
	}

	// 请求发送短信验证码
	private void requestSmsCode(byte type, String phone) {
		service2.requestSmsCode(type, phone, new SmsSendCallback(this));
	}

	/**
	 * Inner class, so at each tick it updates whatever button sendCodeButton then refers to.
	 */
	class SmsCountdownTimer extends CountDownTimer {
		public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setTextColor(getResources()
					.getColor(R.color.white));
			// Shows whole seconds left, truncated; 45500 ms remaining shows 45.
			sendCodeButton
					.setText(String.format(
							getResources()
									.getString(R.string.resend_sms_in_second1),
							(millisUntilFinished / 1000)));
		}

		@Override
		public void onFinish() {
			resetSendButton();
		}
	}

	/**
	 * Restores the selector text colour, the send label and the enabled state that sendSmsCode and
	 * onTick changed.
	 */
	final void resetSendButton() {
		sendCodeButton.setTextColor(getResources().getColorStateList(
				R.drawable.btn_font_selector));
		sendCodeButton.setText(getString(R.string.send));
		sendCodeButton.setEnabled(true);
	}
	
	@Override
	protected void onDestroy() {
		// Stopping the timer keeps its ticks from touching views after the activity is destroyed.
		if (smsTimer != null)
			smsTimer.cancel();
		if (isBound)
			unbindService(connection);
		super.onDestroy();
	}

	public void reloadAccounts() {
		// Does nothing when no device is bound (id 0 or less); otherwise it shows a loading view
		// and asks the base class's service for the share users.
		int deviceId = AppPreferences.getInstance().getDeviceId(this);
		if (deviceId > 0) {
			AppUtils.showLoadingView(this);
			service.getShareUsers(deviceId, new AccountListCallback(
					this));
		}
	}

	
	/**
	 * Non-static inner class so it can call reloadAccounts; only message code 100 is handled.
	 */
	class ReloadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				reloadAccounts();
				break;
			}
		}
	}
}
