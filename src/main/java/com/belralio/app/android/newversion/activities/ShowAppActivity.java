/*
 * Shows one app seen on a router terminal and lets the user block it, set a daily time window for
 * it, or report whether it was identified correctly. The App arrives as JSON in the "rule_object"
 * extra, and the terminal's MAC and name arrive as separate extras. appId and terminalMac then key
 * every RouterProtocol request and the stored report status. onClick sends each click to the
 * block, time-limit and report helpers. Each request passes a callback object built with this
 * activity, and that object receives the router's answer. Time values move as "HH:MM" text between
 * the two time fields, the picker dialog and parseTimeRange.
 */
package com.belralio.app.android.newversion.activities;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.math.BigDecimal;
import java.util.List;

public class ShowAppActivity extends AbstractSetupActivity implements View.OnClickListener {
	private RelativeLayout topBlueLayout,limitNetLayout;
	RelativeLayout limitTimeLayout;
	private LinearLayout speedInfoLayout;
	LinearLayout appTimeInfo;
	private TextView appTestText,downSpeedText,upSpeedText,appNameText,deviceNameText;
	TextView startTimeText,endTimeText,spendTimeText;
	private View divider1,divider2,divider3;
	private ImageView backButton,civAppIcon,appIcon;
	ToggleButton connectToggle,limitTimeToggle;
	private LinearLayout startTimeLayout,endTimeLayout;
	TextView rightButton,wrongButton;
	/**
	 * Id of the displayed app, copied from app in initListeners; it goes as a string into router
	 * requests and keys the stored report status.
	 */
	long appId;
	private RelativeLayout deviceNameLayout,appInfoLayout1,appInfoLayout2;
	String terminalMac;
	App app;
	private String terminalName;
	/**
	 * postResult only sends while this is "-1"; "1" and "0" mark the right or wrong button in
	 * onCreate.
	 */
	String postStatus;
	private int userId;
	/**
	 * Time range parts kept as text, filled by parseTimeRange just before saveTimeLimit sends
	 * them, so "08" keeps its leading zero.
	 */
	String startHour,startMinute,endHour,endMinute;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_app_new);

		setupSteps();
		
		// The lookup needs terminalMac and appId, which initListeners fills from the intent, so
		// initListeners must already have run here.
		postStatus = AppPreferences.getInstance().getAppRecommendation(context,terminalMac, appId);
		if ("1".equals(postStatus)) {
			rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.identify_right, 0, 0, 0);
		} else if ("0".equals(postStatus)) {
			wrongButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.identify_wrong, 0, 0, 0);
		}
		
		// Device id, used as the user id of the time-limit and refresh requests.
		userId = AppPreferences.getInstance().getDeviceId(context);
		
		serviceListener = new ShowAppServiceListener(this);
		
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		spendTimeText = (TextView) findViewById(R.id.spend_time);
		topBlueLayout = (RelativeLayout) findViewById(R.id.top_blue);
		deviceNameLayout = (RelativeLayout) findViewById(R.id.ll_device_name);
		appInfoLayout1 = (RelativeLayout) findViewById(R.id.app_info1);
		civAppIcon = (ImageView) findViewById(R.id.civ_app_icon);
		appIcon = (ImageView) findViewById(R.id.iv_app_icon);
		appInfoLayout2 = (RelativeLayout) findViewById(R.id.app_info2);
		appNameText = (TextView) findViewById(R.id.app_name);
		deviceNameText = (TextView) findViewById(R.id.device_name);
		speedInfoLayout = (LinearLayout) findViewById(R.id.speed_info);
		downSpeedText = (TextView) findViewById(R.id.tv_down);
		upSpeedText = (TextView) findViewById(R.id.tv_up);
		divider1 = findViewById(R.id.div_1);
		limitNetLayout = (RelativeLayout) findViewById(R.id.limit_net);
		connectToggle = (ToggleButton) findViewById(R.id.toggle_connect);
		divider2 = findViewById(R.id.div_2);
		limitTimeLayout = (RelativeLayout) findViewById(R.id.limit_time);
		limitTimeToggle = (ToggleButton) findViewById(R.id.toggle_limit_time);
		divider3 = findViewById(R.id.div_3);
		appTimeInfo = (LinearLayout) findViewById(R.id.app_time_info);
		appTestText = (TextView) findViewById(R.id.tv_app_test);
		startTimeText = (TextView) findViewById(R.id.tv_start_time);
		endTimeText = (TextView) findViewById(R.id.tv_end_time);
		startTimeLayout = (LinearLayout) findViewById(R.id.ll_start_time);
		endTimeLayout = (LinearLayout) findViewById(R.id.ll_end_time);
		rightButton = (TextView) findViewById(R.id.app_is_right);
		wrongButton = (TextView) findViewById(R.id.app_is_wrong);
	}

	@Override
	protected void initListeners() {
		// The App is parsed first because the id, texts, toggle states and icon below all come
		// from it.
		app = JSON.parseObject(getIntent().getStringExtra("rule_object"),
				App.class);
		appId = app.getId();
		terminalMac = getIntent().getStringExtra("terminal_mac");
		terminalName = getIntent().getStringExtra("terminal_NAME");
		appNameText.setText(app.getName());
		deviceNameText.setText(terminalName);
		// Each speed is shown as label, colon, then formatSpeed's text; for example 2000 becomes
		// "1.95MB/s".
		downSpeedText.setText(getString(R.string.down_speedno)+":"+formatSpeed(app.getSpeed()));
		upSpeedText.setText(getString(R.string.up_speed)+":"+formatSpeed(app.getUp_speed()));

		// The toggle and the time-limit panel start from the app's blacklist and restrict_time
		// flags.
		connectToggle.setChecked(app.isInblacklist());
		setTimeLimitVisible(app.isRestrict_time());

		String url = app.getIcon();
		// Memory and disk caching let the loader reuse an icon it has already fetched.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();

		if (url != null) {
			ImageLoader.getInstance().displayImage(url, appIcon, options);
		} else { // no icon url: use the study site icon or the unknown app icon
			boolean isStudySite = false;
			List<StudySite> libs = ((BelraLioApplication)getApplication()).getStudySites();
			if (libs != null) {
				for (StudySite site : libs) {
					// A study site with the same id as the app replaces both the icon and the
					// name, using the site's URI-decoded name.
					if (site.getId() == app.getId()) {
						appIcon.setImageResource(R.drawable.ic_study_site);
						appNameText.setText(Uri.decode(site.getName()));
						
						isStudySite = true;
						break;
						
					}
				}
			}
			if (!isStudySite) {
				int icon = R.drawable.ic_app_unknown_online;
				
					appIcon.setImageResource(icon);
				
			}
		}
	}

	@Override
	protected void loadData() {
		// All six views share onClick, which tells them apart by view id.
		backButton.setOnClickListener(this);
		limitTimeToggle.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		wrongButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		case R.id.toggle_connect:
			toggleConnect(connectToggle.isChecked());
			break;
		case R.id.toggle_limit_time:
			// The click has already flipped the toggle, so checked means the user just turned the
			// limit on: the current range is sent and the panel is shown. Otherwise the limit is
			// cleared on the router and the panel is hidden.
			if (limitTimeToggle.isChecked()) {
				saveTimeLimit(false);
				setTimeLimitVisible(true);
			} else {
				clearTimeLimit();
				setTimeLimitVisible(false);
			}

			break;

		case R.id.ll_start_time:
			showTimePicker(startTimeText);
			break;
		case R.id.ll_end_time:
			showTimePicker(endTimeText);
			break;

		case R.id.app_is_wrong:
			postResult(false);
			break;
		case R.id.app_is_right:
			postResult(true);
			break;

		default:
			break;
		}

	}

	/**
	 * Both the router's user id from service and the stored device id must be positive, or an
	 * error toast is shown and nothing is sent. isRight is sent as 1 or 0 and is also handed to
	 * ShowAppRestrictCallback. Any status other than "-1" only shows the already-posted toast.
	 */
	private void postResult(final boolean isRight) {
		if (postStatus.equals("-1")) {
			int routerId = service.getUserId();
			int userId = AppPreferences.getInstance().getDeviceId(context);
			if (routerId <= 0 || userId <= 0) {
				AppUtils.showToastMessage(context, false, getString(R.string.post_error));
				return;
			}
			RouterProtocol.getInstance().reportAppAccuracy(routerId, userId, terminalMac, appId,
					isRight?1:0, new ShowAppRestrictCallback(this, isRight));
		}else{
			AppUtils.showToastMessage(context, false, getString(R.string.has_post_app));
		}
	}


	// ////////////////////////// CONNECTION
	private void toggleConnect(boolean connect) {
		// Reads the toggle itself: a checked toggle calls unblockApp and an unchecked one calls
		// blockApp.
		if (connectToggle.isChecked()) {
			unblockApp();
		} else {
			blockApp();
		}
	}

	/**
	 * Values above 1024 are divided by 1024, rounded half up to two decimals and printed as a
	 * float: 1536 gives "1.5MB/s" and 2000 gives "1.95MB/s". 1024 and below stay in KB/s, for
	 * example "1024KB/s".
	 */
	public String formatSpeed(int speed) {
		if (speed > 1024) {
			float floatSpeed = (float) speed / 1024;
			return new BigDecimal(floatSpeed)
					.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "MB/s";
		} else {
			return speed + "KB/s";
		}
	}

	/**
	 * Keeps the toggle's checked state in step with the time panel and divider3, so one flag sets
	 * all three.
	 */
	final void setTimeLimitVisible(boolean visible) {
		limitTimeToggle.setChecked(visible);
		if (visible) {
			appTimeInfo.setVisibility(View.VISIBLE);
			divider3.setVisibility(View.VISIBLE);
		} else {
			appTimeInfo.setVisibility(View.GONE);
			divider3.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the loading view, then asks the router for this app on this terminal;
	 * ShowAppLoadCallback gets the answer.
	 */
	final void refreshApp() {
		AppUtils.showLoadingView(ShowAppActivity.this);
		RouterProtocol.getInstance().getHostApp(userId, service,
				terminalMac, String.valueOf(appId), new ShowAppLoadCallback(this));
	}

	/**
	 * Both blacklist calls send the same ids and differ only in the flag and callback: unblocking
	 * uses ShowLimitViewsCallback and blocking uses HideLimitViewsCallback.
	 */
	private void unblockApp() {
		RouterProtocol.getInstance().setAppBlack(
				AppPreferences.getInstance().getDeviceId(this), service,
				terminalMac, String.valueOf(appId), false,
				new ShowLimitViewsCallback(this));
	}

	private void blockApp() {
		RouterProtocol.getInstance().setAppBlack(
				AppPreferences.getInstance().getDeviceId(this), service,
				terminalMac, String.valueOf(appId), true,
				new HideLimitViewsCallback(this));
	}

	// ////////////////////////// TIME LIMIT
	private void showTimePicker(final TextView targetField) {
		// The field text must be zero-padded "HH:MM": characters 0-1 give the hour and 3-4 the
		// minute, so "08:30" gives 8 and 30.
		String time = targetField.getText().toString();
		int hour = Integer.valueOf(time.substring(0, 2));
		int minute = Integer.valueOf(time.substring(3, 5));
		// A bare 24-hour TimePicker sits inside an AlertDialog; only the OK button has a listener,
		// which receives the target field and the picker.
		TimePicker timePicker = new TimePicker(this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok,
						new TimePickerDialogListener(this, targetField, timePicker)).setView(timePicker).show();
	}

	final void parseTimeRange() {
		// Splits on ':' so "08:30" gives "08" and "30"; both fields need a colon.
		String time1[] = startTimeText.getText().toString().split(":");

		startHour = time1[0];
		startMinute = time1[1];

		String time2[] = endTimeText.getText().toString().split(":");

		endHour = time2[0];
		endMinute = time2[1];
	}

	private void saveTimeLimit(final boolean isTemp) {
		parseTimeRange();

		// Sends enabled=true with the four parsed parts; CancelSaveCallback handles the reply.
		RouterProtocol.getInstance()
				.setAppTime(userId, service, terminalMac,String.valueOf(appId), true, startHour,
						startMinute, endHour, endMinute,
						new CancelSaveCallback(this));
	}

	/**
	 * Sends the same request as the toggle path, but shows the loading view first.
	 */
	final void confirmTimeLimit() {
		AppUtils.showLoadingView(this);
		saveTimeLimit(false);
	}

	private void clearTimeLimit() {
		// Turning the limit off sends enabled=false with null range parts.
		RouterProtocol.getInstance().setAppTime(userId, service,
				terminalMac,String.valueOf(appId), false, null, null, null, null,
				new DismissCallback(this));
	}
}
