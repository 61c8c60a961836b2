/*
 * Advanced Wi-Fi settings screen that edits the SSID, password, hidden-SSID flag, channel and
 * bandwidth and sends them in one setWifiApFull call. onCreate shows the loading view, installs a
 * ConfigWifiServiceCallback and wires the views. fetchWifiInfo reads the current access point
 * through getWifiApDirect and ApInfoHighCallback. applySettings compares the edits with
 * originalSsid, originalPassword, originalHideFlag and the channel and bandwidth recorded when a
 * radio dialog first opened, and only calls saveWifi when something changed. showRestartProgress
 * blocks the back key and runs a ten-second ConfigSuccessTimer2 behind an animated overlay.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.ChannelListAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.newversion.activities.PasswordInputFilter;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigWifi2Activity extends BaseServiceActivity {

	private View strengthBar1, strengthBar2, strengthBar3;
	private ImageView searchCircle;
	private CountDownTimer countDownTimer;
	private RelativeLayout headerLayout;

	/**
	 * Set by showRestartProgress; while it is true, onBackPressed ignores the back key.
	 */
	boolean connecting;
	ArrayList<Integer> channelList;

	TextView channelText, bandwidthText;

	ToggleButton hideSsidToggle;

	/**
	 * saveWifi sets hideFlag to 1 when the toggle is checked and to 0 otherwise. applySettings
	 * compares it with originalHideFlag to detect a change.
	 */
	int hideFlag, channel, bandwidth, originalHideFlag;

	String savedSsid, savedPassword;

	// Channel and bandwidth as they were when a channel or bandwidth dialog first opened.
	private Integer channelAtPick, bandwidthAtPick;

	EditText ssidEdit, passwordEdit;
	Button confirmButton;
	private ImageView backButton;
	ImageButton togglePasswordButton;

	String originalSsid, originalPassword;
	private RelativeLayout progressContainer;

	private TextView strengthText;
	boolean busy = false;

	InputFilter ssidFilter = new SsidInputFilter(this);
	InputFilter passwordFilter = new PasswordInputFilter(this);

	int wirelessMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_wifihigh);
		// Channel id 1000 keeps the layout's router image. Other ids take the drawable id under
		// "wifi_restart_img" from the channel config; if that key is missing, the trace is printed
		// and the image stays as it is.
		int channelId = ChannelConfig.getChannelId(context);
		switch(channelId) {
			case 1000:
				break;
			default:
				ImageView routerImg = (ImageView) findViewById(R.id.select_router);
				JSONObject config = ChannelConfig.buildChannelConfig(context);
				try {
					int drawable = config.getInt("wifi_restart_img");
					routerImg.setImageResource(drawable);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
		setupToolbar();
		AppUtils.showLoadingView(this);
		serviceListener = new ConfigWifiServiceCallback(this);
		initViews();
	}

	final void fetchWifiInfo() {
		RouterProtocol.getInstance().getWifiApDirect(AppPreferences.getInstance().getDeviceId(this),
			service, new ApInfoHighCallback(this));
	}
	private void saveWifi(){
		// The toggle is read right before sending, so hideFlag matches what is on screen.
		if(hideSsidToggle.isChecked()){
			hideFlag = 1;
		}else{
			hideFlag = 0;
		}
		// An SSID over 31 characters is rejected with a toast, and nothing is sent or shown as
		// loading.
		if (ssidEdit.getText().toString().length()>31){
			AppUtils.showToastMessage(ConfigWifi2Activity.this, false,
				getString(R.string.ssid_over31));
			return;
		}
		AppUtils.showLoadingView(ConfigWifi2Activity.this);
		RouterProtocol.getInstance().setWifiApFull(AppPreferences.getInstance().getDeviceId(ConfigWifi2Activity.this),
			service, ssidEdit.getText().toString(), passwordEdit.getText().toString(), hideFlag, channel, wirelessMode, bandwidth,new ApSetHighCallback(this));

	}
	private void initViews() {
		// init global variables
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		searchCircle = (ImageView) findViewById(R.id.search_circle);
		progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
		ssidEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.password);
		passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmButton = (Button) findViewById(R.id.confirm);
		backButton = (ImageView) findViewById(R.id.back);
		strengthText = (TextView) findViewById(R.id.strength);
		strengthBar1 = findViewById(R.id.strength_color1);
		strengthBar2 = findViewById(R.id.strength_color2);
		strengthBar3 = findViewById(R.id.strength_color3);
		channelText = (TextView) findViewById(R.id.tv_channel);
		channelText.setOnClickListener(new FirstActionClickListener(this));
		bandwidthText = (TextView) findViewById(R.id.bw_seletc_tv);
		bandwidthText.setOnClickListener(new SecondActionClickListener(this));
		setStrengthLevel(1);
		togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
		hideSsidToggle = (ToggleButton) findViewById(R.id.toggle_wifi_hide);

		attachHideListener();

		// Each field gets its own filter followed by a 31-character LengthFilter, and the filters
		// run in array order on every edit.
		InputFilter[] ssidFilters = new InputFilter[2];
		ssidFilters[0] = ssidFilter;
		ssidFilters[1] = new InputFilter.LengthFilter(31);
		ssidEdit.setFilters(ssidFilters);

		InputFilter[] passFilters = new InputFilter[2];
		passFilters[0] = passwordFilter;
		passFilters[1] = new InputFilter.LengthFilter(31);
		passwordEdit.setFilters(passFilters);

		ssidEdit.addTextChangedListener(new SsidPasswordLengthWatcher(this));

		passwordEdit.addTextChangedListener(new SsidPasswordValidationWatcher(this));

		togglePasswordButton.setOnClickListener(new PasswordVisibilityClickListener(this));

		backButton.setOnClickListener(new FinishClickListener2(this));

		confirmButton.setOnClickListener(new ConfigWifi2ClickListener(this));
	}

	/**
	 * Counts the character classes present, one point each for a letter, a digit and a listed
	 * symbol, so the result is 0 to 3. Example: "abc123" scores 2, "abc123!" scores 3 and an empty
	 * string scores 0. The patterns are compiled again on each call.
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
	 * Levels 1 to 3 set the label, its color and how many of the three bars are colored. Any other
	 * value, such as 0 for an empty password, leaves the meter unchanged.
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

	/**
	 * Marks connecting, fades in the overlay, spins the search circle, hides the confirm button
	 * and starts a 10000 ms countdown that ticks every 1000 ms.
	 */
	final void showRestartProgress() {
		connecting = true;
		progressContainer.setVisibility(View.VISIBLE);
		// On Android, setting a null click listener still leaves the overlay clickable, so taps
		// stop on it instead of reaching the form beneath.
		progressContainer.setOnClickListener(null);
		progressContainer.startAnimation(AnimationUtils.loadAnimation(ConfigWifi2Activity.this, R.anim.alpha_in));
		searchCircle.startAnimation(AnimationUtils.loadAnimation(ConfigWifi2Activity.this, R.anim.rotate_clockwise_360_2s));
		confirmButton.setVisibility(View.GONE);
		countDownTimer = new ConfigSuccessTimer2(this, 10000, 1000);
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it cannot fire after the activity is gone. It is null if
		// showRestartProgress never ran.
		if (countDownTimer != null) countDownTimer.cancel();
		super.onDestroy();
	}


	/**
	 * Swaps in HiddenSwitchNoOpListener while the state is set, so the programmatic change never
	 * reaches HiddenSwitchListener, and then puts that listener back.
	 */
	void setHideSsid(boolean hideSsid) {
		hideSsidToggle.setOnCheckedChangeListener(new HiddenSwitchNoOpListener(this));
		hideSsidToggle.setChecked(hideSsid);
		attachHideListener();
	}

	private void attachHideListener() {
		hideSsidToggle.setOnCheckedChangeListener(new HiddenSwitchListener(this));
	}

	final void showWifiDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.config_wifi_dialog, headerLayout, false);

		AlertDialog.Builder builder = new AlertDialog.Builder(ConfigWifi2Activity.this);
		builder.setView(layout);
		Dialog alertDialog = builder.show();
		alertDialog.setCanceledOnTouchOutside(true);

		Button btnConfirm = (Button) layout.findViewById(R.id.confirm);
		btnConfirm.setOnClickListener(new ConfirmDismissClickListener(this, alertDialog));
	}

	final void applySettings() {
		// The char count differs from the byte count in the platform default charset (UTF-8 on
		// Android) exactly when some char needs more than one byte, such as any non-ASCII letter;
		// such passwords are refused.
		if (passwordEdit.getText().length() != passwordEdit.getText().toString().getBytes().length) {
			AppUtils.showToastMessage(ConfigWifi2Activity.this, false, getString(R.string.password_error));
			return;
		}
		// The byte limit of 31 matches the LengthFilter on the field.
		if (passwordEdit.getText().toString().getBytes().length > 31) {
			AppUtils.showToastMessage(ConfigWifi2Activity.this, false, getString(R.string.password_too_long));
			return;
		}

		AppUtils.hideKeyboard(ConfigWifi2Activity.this);

		// Nothing changed when the SSID and password equal the originals, the hidden flag is
		// unchanged, and either no radio dialog was opened or the channel and bandwidth equal
		// their values from that first opening. In that case the screen reports success and closes
		// without sending a request.
		if (ssidEdit.getText().toString().equals(originalSsid)
			&& passwordEdit.getText().toString().equals(originalPassword)
			&& hideFlag == originalHideFlag
			&& (channelAtPick == null || (channel == channelAtPick && bandwidth == bandwidthAtPick))) {
				AppUtils.showSetOk(context);
				finish();
		} else if (AppUtils.validateInput(ConfigWifi2Activity.this, ssidEdit)
			&& AppUtils.validateInput(ConfigWifi2Activity.this, passwordEdit)) {
			// An empty password gets a field error. Otherwise the entered SSID and password are
			// kept in savedSsid and savedPassword before saveWifi runs.
			if (passwordEdit.getText().toString() != null
				&& passwordEdit.getText().toString().length() != 0) {
				savedSsid = ssidEdit.getText().toString();
				savedPassword = passwordEdit.getText().toString();
				saveWifi();
			} else {
				passwordEdit.setError(getResources().getString(R.string.psw_null));
			}
		}
	}

	/**
	 * Records channel and bandwidth only on the first call, so repeated dialogs keep the values
	 * from before any pick. Both are set together, so bandwidthAtPick is non-null whenever
	 * channelAtPick is.
	 */
	private void rememberRadioSettings() {
		if (channelAtPick == null) {
			channelAtPick = channel;
			bandwidthAtPick = bandwidth;
		}
	}

	final void showChannelDialog() {
		rememberRadioSettings();
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.chose_channel, headerLayout, false);

		AlertDialog.Builder builder = new AlertDialog.Builder(ConfigWifi2Activity.this);
		builder.setView(layout);
		Dialog alertDialog = builder.show();
		// Tapping outside cancels the dialog without an item click, which leaves channel as it
		// was.
		alertDialog.setCanceledOnTouchOutside(true);

		ListView channelListView = (ListView) layout.findViewById(R.id.lv_channel);
		// The field is rebuilt from ChannelUtils.getChannels(false) on every opening, so it always
		// matches the rows this dialog shows.
		channelList = new ArrayList<Integer>();

		int[] channels = ChannelUtils.getInstance().getChannels(false);
		for (int i = 0; i < channels.length; i++)
			channelList.add(channels[i]);

		ChannelListAdapter adapter = new ChannelListAdapter(ConfigWifi2Activity.this, channelList);
		channelListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		channelListView.setOnItemClickListener(new ChannelItemClickListener2(this, alertDialog));
	}

	final void showBandwidthDialog() {
		// The snapshot is taken first, so opening the bandwidth dialog before the channel dialog
		// still records the untouched values.
		rememberRadioSettings();
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.chose_key_bandwith, headerLayout, false);

		AlertDialog.Builder builder = new AlertDialog.Builder(ConfigWifi2Activity.this);
		builder.setView(layout);
		Dialog alertDialog = builder.show();
		alertDialog.setCanceledOnTouchOutside(true);

		TextView tvValue0 = (TextView) layout.findViewById(R.id.tv_bandwidth_value_0);
		tvValue0.setOnClickListener(new BandwidthValue0ClickListener(this, alertDialog));

		TextView tvValue1 = (TextView) layout.findViewById(R.id.tv_bandwidth_value_1);
		tvValue1.setOnClickListener(new BandwidthValue1ClickListener(this, alertDialog));
	}
}
