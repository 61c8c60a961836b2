/*
 * Time-mode screen that splits a terminal's daily time between study and free hours. The
 * package-visible fields for start and end time, weekDays, totalHours and studyPercent are state
 * that other classes fill in; updateTimeDisplay turns them into the two hour counts and the tip
 * text. applyMode sends setHostAct and saveMode sends setTerminalTime. Both use the stored device
 * id and the terminal MAC from the intent, and both show the loading view first.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.math.BigDecimal;

public class ConfigTimeModeActivity extends BaseServiceActivity {

	/**
	 * A result for this request code, whatever its result code, triggers applyMode in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_TIME = 11;

	private ImageView backButton;
	ImageView enterButton;
	private RelativeLayout timeSetContainer;
	private TextView freeTimeText, studyTimeText, tipsText;

	LinearLayout weekTimeContainer;
	TextView timeText, weekText;
	SeekBar progressBar;

	String terminalMac;

	int studyPercent;
	int startHour, startMinute, endHour, endMinute;
	int[] weekDays;
	double totalHours;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mode_time);
		setupToolbar();
		terminalMac = getIntent().getStringExtra("terminal_mac");
		serviceListener = new ConfigTimeServiceListener(this);
	}

	final void initViews() {
		backButton = (ImageView)findViewById(R.id.back);
		enterButton = (ImageView)findViewById(R.id.enter);
		timeSetContainer = (RelativeLayout)findViewById(R.id.container_set_time);
		timeText = (TextView)findViewById(R.id.time);
		weekText = (TextView)findViewById(R.id.week);
		freeTimeText = (TextView)findViewById(R.id.free_time);
		studyTimeText = (TextView)findViewById(R.id.study_time);
		tipsText = (TextView)findViewById(R.id.tips);
		weekTimeContainer = (LinearLayout)findViewById(R.id.week_time_container);
		progressBar = (SeekBar)findViewById(R.id.progress);

		timeSetContainer.setOnClickListener(new TimeModeSettingsListener(this));
		backButton.setOnClickListener(new TimeCloseListener(this));
	}

	final void applyMode() {
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().setHostAct(
			AppPreferences.getInstance().getDeviceId(this), service, terminalMac, new TimeModeResponseListener(this));
	}

	final void updateTimeDisplay() {
		int start = startHour * 60 + startMinute, end = endHour * 60 + endMinute, hours = 0;
		if (start > end) {
			int delta = (24 * 60) - start;
			hours = delta / 60;
		} else {
			int delta = end - start;
			hours = delta / 60;
		}

		// Clamps totalHours to 0..24 in place, so the field itself keeps the clamped value for
		// later calls.
		if (totalHours < 0) {
			totalHours = 0;
		} else if (totalHours > 24) {
			totalHours = 24;
		}

		// 保留一位详细数据
		float studyF = ((float)studyPercent / 100) * ((int)totalHours);
		BigDecimal bigtemp = new BigDecimal(studyF);
		float study = bigtemp.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		// If study is more than an hour below the total and the share of the untruncated total
		// still exceeds it, one whole hour is added. Example: totalHours 10.5 and studyPercent 50
		// give 0.5 × 10 = 5.0; since 10.5 × 50 = 525 > 500, study becomes 6.0 and free becomes
		// 4.5.
		if (study < (totalHours - 1) && (totalHours * studyPercent) > (study * 100)) {
			study += 1;
		}

		float rest = (float)(totalHours - study);
		float free = new BigDecimal(rest).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

		freeTimeText.setText(free + "");
		studyTimeText.setText(study + "");
		// The tip shows totalHours truncated to an int, so 10.5 displays as 10.
		tipsText.setText((int)totalHours + getString(R.string.hour_ch) + getString(R.string.time_assigin));
	}

	final void saveMode() {
		AppUtils.showLoadingView(this);
		// Only studyPercent carries a value; the five arguments after it are passed as null.
		RouterProtocol.getInstance().setTerminalTime(AppPreferences.getInstance().getDeviceId(this),
			service, terminalMac, studyPercent, null, null, null, null, null, new TimeModeDismissListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_TIME) applyMode();
	}

	@Override
	protected void setupToolbar() {
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		final View space = findViewById(R.id.space);
		// API 21 and up colors the status and navigation bars and hides the toolbar and spacer. 19
		// and 20 use the toolbar as the action bar with a translucent status bar. Older versions
		// hide both views.
		final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= 19) {
			if (currentapiVersion >= 21){
				Window window = getWindow();
				window.setStatusBarColor(Color.rgb(0x30, 0xc9, 0xd3));
				window.setNavigationBarColor(Color.rgb(0x30, 0xc9, 0xd3));
				space.setVisibility(View.GONE);
				toolbar.setVisibility(View.GONE);
			} else {
				setSupportActionBar(toolbar);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		} else {
			space.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}
	}
}
