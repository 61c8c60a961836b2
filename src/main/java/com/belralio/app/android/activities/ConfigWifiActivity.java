/*
 * Basic Wi-Fi settings screen that edits only the SSID and password. onCreate shows the loading
 * view, installs a ServiceConnectionListener and wires the views. fetchWifiInfo reads the access
 * point through getWifiAp and ApInfoCallback, and saveWifi sends both fields through setWifiAp and
 * ApSetCallback after showing the loading view. showProgress locks the back key and runs a
 * ten-second countdown under an animated overlay, which onDestroy cancels.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigWifiActivity extends BaseServiceActivity {

	String originalSsid, originalPassword;

	EditText ssidEdit, passwordEdit;
	Button confirmButton;
	private ImageView backButton;
	ImageButton togglePasswordButton;
	String ssid, password;

	private RelativeLayout progressContainer;
	private TextView strengthText;
	private View strengthBar1, strengthBar2, strengthBar3;
	private ImageView searchCircle;
	private CountDownTimer countDownTimer;

	/**
	 * Once showProgress sets connecting, onBackPressed ignores the back key.
	 */
	boolean connecting, busy = false;

	InputFilter ssidFilter = new SsidInputFilter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_wifi);
		setupToolbar();
		AppUtils.showLoadingView(this);
		serviceListener = new ServiceConnectionListener(this);
		// initViews must come after setContentView, because every lookup reads the layout set
		// above.
		initViews();
	}

	final void fetchWifiInfo() {
		RouterProtocol.getInstance().getWifiAp(AppPreferences.getInstance().getDeviceId(this),
			service, new ApInfoCallback(this));
	}

	final void saveWifi() {
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().setWifiAp(AppPreferences.getInstance().getDeviceId(this),
			service, ssidEdit.getText().toString(), passwordEdit.getText().toString(), new ApSetCallback(this));
	}

	private void initViews() {
		// init global variables
		searchCircle = (ImageView) findViewById(R.id.search_circle);
		progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
		ssidEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.password);
		confirmButton = (Button) findViewById(R.id.confirm);
		backButton = (ImageView) findViewById(R.id.back);
		strengthText = (TextView) findViewById(R.id.strength);
		strengthBar1 = findViewById(R.id.strength_color1);
		strengthBar2 = findViewById(R.id.strength_color2);
		strengthBar3 = findViewById(R.id.strength_color3);
		// Starts the meter at the weak level before any input.
		setStrengthLevel(1);
		togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);

		// The SSID field is capped at 31 characters after its own filter. The password field gets
		// no input filter here, only a text watcher.
		InputFilter[] ssidFilters = new InputFilter[2];
		ssidFilters[0] = ssidFilter;
		ssidFilters[1] = new InputFilter.LengthFilter(31);
		ssidEdit.setFilters(ssidFilters);
		ssidEdit.addTextChangedListener(new ConfigWifiPasswordLengthWatcher(this));

		passwordEdit.addTextChangedListener(new ConfigWifiPasswordValidationWatcher(this));

		togglePasswordButton.setOnClickListener(new ConfigWifiPasswordVisibilityListener(this));

		backButton.setOnClickListener(new ConfigWifiFinishListener(this));
		confirmButton.setOnClickListener(new SaveWifiClickListener(this));
	}

	/**
	 * Scores 0 to 3, one point each for a letter, a digit and a listed symbol. Example: "pass"
	 * scores 1, "pass12" scores 2 and "pass12#" scores 3.
	 */
	int passwordStrength(String pwd) {
		int strength = 0;

		Pattern p = null;
		Matcher m = null;

		Pattern p2 = null;
		Matcher m2 = null;

		Pattern p3 = null;
		Matcher m3 = null;

		p = Pattern.compile("[a-zA-Z]");
		m = p.matcher(pwd);
		if(m.find())
			strength++;
		p2 = Pattern.compile("[0-9]");
		m2 = p2.matcher(pwd);
		if(m2.find())
			strength++;
		p3 = Pattern.compile("[_~!@#$%^&*.:<>?|/,()]");
		m3 = p3.matcher(pwd);
		if(m3.find())
			strength++;

		return strength;
	}

	/**
	 * Level 1 colors one bar, 2 colors two and 3 colors all three, each with its own label and
	 * colors. Other values change nothing.
	 */
	void setStrengthLevel(int level) {
		switch (level) {
			case 1 : {
				strengthText.setText(getResources().getString(R.string.weak));
				strengthText.setTextColor(getResources().getColor(R.color.weak_color));
				strengthBar1.setBackgroundColor(getResources().getColor(R.color.weak_color1));
				strengthBar2.setBackgroundColor(getResources().getColor(R.color.default_color));
				strengthBar3.setBackgroundColor(getResources().getColor(R.color.default_color));
				break;
			}
			case 2 : {
				strengthText.setText(getResources().getString(R.string.middle));
				strengthText.setTextColor(getResources().getColor(R.color.middle_color));
				strengthBar1.setBackgroundColor(getResources().getColor(R.color.middle_color1));
				strengthBar2.setBackgroundColor(getResources().getColor(R.color.middle_color1));
				strengthBar3.setBackgroundColor(getResources().getColor(R.color.default_color));
				break;
			}
			case 3 : {
				strengthText.setText(getResources().getString(R.string.strong));
				strengthText.setTextColor(getResources().getColor(R.color.strong_color));
				strengthBar1.setBackgroundColor(getResources().getColor(R.color.strong_color1));
				strengthBar2.setBackgroundColor(getResources().getColor(R.color.strong_color1));
				strengthBar3.setBackgroundColor(getResources().getColor(R.color.strong_color1));
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (!connecting) super.onBackPressed();
	}

	final void showProgress() {
		connecting = true;
		progressContainer.setVisibility(View.VISIBLE);
		// A null listener still leaves the overlay clickable on Android, so taps stop there
		// instead of reaching the form.
		progressContainer.setOnClickListener(null);
		progressContainer.startAnimation(AnimationUtils.loadAnimation(ConfigWifiActivity.this, R.anim.alpha_in));
		searchCircle.startAnimation(AnimationUtils.loadAnimation(ConfigWifiActivity.this, R.anim.rotate_clockwise_360_2s));
		confirmButton.setVisibility(View.GONE);
		// The timer is kept in a field so that onDestroy can cancel it.
		countDownTimer = new ConnectCountDownTimer(this, 10000, 1000);
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// The timer is null if showProgress never ran. Cancelling it keeps it from firing after
		// the activity is destroyed.
		if (countDownTimer != null) countDownTimer.cancel();
		super.onDestroy();
	}
}
