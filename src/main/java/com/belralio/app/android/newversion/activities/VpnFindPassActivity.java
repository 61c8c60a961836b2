/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS check code, then
 * submits the code together with a new password. Both requests go through RouterProtocol.postJson
 * with handler objects that receive this activity. Each request is sent only after its validators
 * pass, and the validators report failures by toast or field error. initViews finds the widgets
 * and attaches the filter, focus listeners and text watchers; loadData then routes button clicks
 * to onClick.
 */
package com.belralio.app.android.newversion.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.vpnEntities.ReSetPassword;
import com.belralio.app.android.entities.vpnEntities.RegSmsCode;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.views.MyEditTextView;

public class VpnFindPassActivity extends BaseNetActivity implements
		View.OnClickListener {
	private ImageView backButton;
	MyEditTextView phoneInput;
	ImageView phoneIcon;
	ImageButton phoneDelButton, togglePasswordButton;
	ImageView checkCodeIcon;
	private MyEditTextView checkCodeInput;
	private Button registerButton;
	ImageView passwordIcon;
	MyEditTextView passwordInput;
	private ImageButton passwordDelButton;
	boolean passwordVisible = false;
	private TextView sendCodeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_vpnfind);
		initialize();
		serviceListener = new VpnFindPassServiceListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.phone_del:
			phoneInput.setText("");
			break;
		case R.id.psw_del:
			passwordInput.setText("");
			break;
		case R.id.send_code:
			requestSmsCode();
			break;
		case R.id.register:
			submitReset();
			break;
		}
	}

	/**
	 * The checks run as phone, then password, then check code, and && stops at the first failure,
	 * so only that field's message appears. The password is encrypted with CryptoUtils, while
	 * phone and code are sent as typed, and the loading view is shown before the request is
	 * posted.
	 */
	private void submitReset() {
		if (isPhoneValid() && isPasswordValid() && isCheckCodeValid()) {
			ReSetPassword resetPass = new ReSetPassword();
			resetPass.setPass(CryptoUtils.encrypt(passwordInput.getText().toString()));
			resetPass.setPhone(phoneInput.getText().toString());
			resetPass.setMessage(checkCodeInput.getText().toString());
			AppUtils.showLoadingView(this);
			RouterProtocol.getInstance().postJson(resetPass,
					new VpnFindPassResponseHandler(this));
		}
	}

	/**
	 * Fails, with a toast, only when the code field is empty.
	 */
	private boolean isCheckCodeValid() {
		boolean valid = true;
		if (checkCodeInput.getText().toString() == null
				|| checkCodeInput.getText().toString().length() <= 0) {
			valid = false;
			AppUtils.showToast(this,
					getString(R.string.please_input_checkcode));
		}

		return valid;
	}

	/**
	 * Three checks in order, each with its own message. An empty password shows a toast. A byte
	 * count in the default charset that differs from the character count sets a field error. Fewer
	 * than 6 characters shows a toast, so "abc12" fails and "abc123" passes.
	 */
	private boolean isPasswordValid() {
		boolean pass = true;
		String password = passwordInput.getText().toString();
		if (password == null || password.isEmpty()) {
			pass = false;
			AppUtils.showToastMessage(this, false, getResources()
					.getString(R.string.input_psw_text));
		} else if (password != null 
				&& !password.isEmpty() 
				&& password.getBytes().length != password.length()) {
			// multi-byte characters (such as Chinese) are not allowed
			pass = false;
			passwordInput.setError(passwordInput.getResources().getString(R.string.chinese_in_the_password));
		} else if (password.length() < 6) {
			pass = false;
			AppUtils.showToastMessage(this, false, getResources().getString(
					R.string.password_length_invalid));
		}

		return pass;
	}

	@Override
	protected void initViews() {
		checkCodeIcon = (ImageView) findViewById(R.id.ic_checkcode);
		checkCodeInput = (MyEditTextView) findViewById(R.id.check_code);
		registerButton = (Button) findViewById(R.id.register);
		passwordIcon = (ImageView) findViewById(R.id.ic_psw);
		passwordInput = (MyEditTextView) findViewById(R.id.password);
		passwordDelButton = (ImageButton) findViewById(R.id.psw_del);
		togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
		phoneIcon = (ImageView) findViewById(R.id.ic_phone);
		phoneDelButton = (ImageButton) findViewById(R.id.phone_del);
		backButton = (ImageView) findViewById(R.id.back);
		sendCodeView = (TextView) findViewById(R.id.send_code);
		sendCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		phoneInput = (MyEditTextView) findViewById(R.id.phone);
		// 密码限制输入中文
		InputFilter[] filters = { new PasswordInputFilter(this) };
		// isPasswordValid still checks the byte length at submit time.
		passwordInput.setFilters(filters);
		setupPhoneInput();
		setupPasswordInput();
		setupCheckCodeInput();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {
		// The password delete button is wired in setupPasswordInput instead.
		backButton.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		phoneDelButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// The next call replaces this listener, so toggle clicks go to
		// VpnFindPassPasswordToggleListener and not to onClick.
		togglePasswordButton.setOnClickListener(this);
		togglePasswordButton
				.setOnClickListener(new VpnFindPassPasswordToggleListener(this));
	}

	/**
	 * Only the phone number is validated before the code request.
	 */
	private void requestSmsCode() {
		if (isPhoneValid()) {
			RegSmsCode rsc = new RegSmsCode();
			rsc.setPhone(phoneInput.getText().toString());
			RouterProtocol.getInstance().postJson(rsc,
					new VpnFindPassCodeResponseHandler(this));
		}
	}

	/**
	 * Returns true only after three checks pass: the number is non-empty, it passes
	 * AppUtils.matchesFormat, and it is exactly 11 characters long. A 10-digit number that passes
	 * the format check still fails on length. Each failure shows a toast, focuses the field and
	 * selects its text for retyping.
	 */
	private boolean isPhoneValid() {
		boolean pass = false;
		String phone = phoneInput.getText().toString();
		if (phone == null || phone.isEmpty()) {
			AppUtils.showToastMessage(this, false, getResources().getString(
					R.string.input_phone_number));
			phoneInput.requestFocus();
			phoneInput.selectAll();
		} else if (!AppUtils.matchesFormat(phone)) {
			AppUtils.showToastMessage(this, false, getResources().getString(
					R.string.phone_number_error));
			phoneInput.requestFocus();
			phoneInput.selectAll();
		} else if (phone.length() != 11) {
			AppUtils.showToastMessage(this, false, getResources().getString(
					R.string.phone_number_error));
			phoneInput.requestFocus();
			phoneInput.selectAll();
		} else {
			pass = true;
		}

		return pass;
	}

	private void setupPhoneInput() {
		phoneInput.setOnFocusChangeListener(new VpnFindPassMobileFocusListener(this));
		phoneInput.addTextChangedListener(new FindPassClearTextWatcher(this));
	}

	private void setupPasswordInput() {
		passwordDelButton.setOnClickListener(this);
		passwordInput.addTextChangedListener(new FindPassPasswordTextWatcher(this));
		passwordInput.setOnFocusChangeListener(new FindPassPasswordFocusListener(this));
	}

	private void setupCheckCodeInput() {
		checkCodeInput.setOnFocusChangeListener(new VpnFindPassFocusListener(this));
	}

	/**
	 * Wires one input with a focus listener that receives the icon, focusedIcon and icon_id
	 * values, a text watcher bound to the delete button, and delete clicks sent to onClick, which
	 * handles only the phone and password delete ids.
	 */
	private void setupFieldFocus(MyEditTextView inputField, ImageView icon,
			ImageButton delButton, int focusedIcon, int icon_id) {
		inputField.setOnFocusChangeListener(new VpnFindPassFieldFocusListener(
				this, icon, focusedIcon, inputField, delButton, icon_id));
		inputField
				.addTextChangedListener(new VpnFindPassTextWatcher(this, delButton));
		delButton.setOnClickListener(this);
	}
}
