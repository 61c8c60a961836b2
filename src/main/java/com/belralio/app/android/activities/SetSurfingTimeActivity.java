/*
 * Edits a weekly surfing-time window for one terminal, which is identified by the "terminal_mac"
 * intent extra. initViews wires up the pickers and day checkboxes, then loads the days and the
 * start and end times from intent extras. buildWeekString and the three time checks read the
 * current picker and checkbox state. saveSettings shows a loading view and sends the time through
 * RouterProtocol. The view fields stay null until initViews runs, so every method except onCreate
 * relies on it having run first.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.NumberPicker;

import java.util.Date;

public class SetSurfingTimeActivity extends BaseServiceActivity {
	private ImageView backButton;
	private TextView saveButton;
	NumberPicker startHourPicker;
	NumberPicker startMinutePicker;
	NumberPicker endHourPicker;
	NumberPicker endMinutePicker;
	CheckBox sundayBox, mondayBox, tuesdayBox, wednesdayBox, thursdayBox,
			fridayBox, saturdayBox;
	TextView sundayText, mondayText, tuesdayText, wednesdayText, thursdayText,
			fridayText, saturdayText;

	String requestTag;
	private String terminalMac;
	/**
	 * Set from the "sh", "sm", "eh" and "em" intent extras in initViews, each defaulting to 0 when
	 * absent; saveSettings sends these fields as strings.
	 */
	int startHour, startMinute, endHour, endMinute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.config_week_time);
		setupToolbar();
		// Null when the extra is absent; it is passed to setTerminalTime as it stands.
		terminalMac = this.getIntent().getStringExtra("terminal_mac");
		serviceListener = new SurfingTimeServiceCallback(this);
	}

	final void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		startHourPicker = (NumberPicker) findViewById(R.id.start_time_hour);
		startMinutePicker = (NumberPicker) findViewById(R.id.start_time_minute);
		endHourPicker = (NumberPicker) findViewById(R.id.end_time_hour);
		endMinutePicker = (NumberPicker) findViewById(R.id.end_time_minute);
		sundayBox = (CheckBox) findViewById(R.id.sunday);
		sundayText = (TextView) findViewById(R.id.sunday_text);

		mondayBox = (CheckBox) findViewById(R.id.monday);
		mondayText = (TextView) findViewById(R.id.monday_text);

		tuesdayBox = (CheckBox) findViewById(R.id.tuesday);
		tuesdayText = (TextView) findViewById(R.id.tuesday_text);

		wednesdayBox = (CheckBox) findViewById(R.id.wednesday);
		wednesdayText = (TextView) findViewById(R.id.wednesday_text);

		thursdayBox = (CheckBox) findViewById(R.id.thursday);
		thursdayText = (TextView) findViewById(R.id.thursday_text);

		fridayBox = (CheckBox) findViewById(R.id.friday);
		fridayText = (TextView) findViewById(R.id.friday_text);

		saturdayBox = (CheckBox) findViewById(R.id.saturday);
		saturdayText = (TextView) findViewById(R.id.saturday_text);

		saveButton = (TextView) findViewById(R.id.save);
		backButton.setOnClickListener(new CancelClickListener(this));
		saveButton.setOnClickListener(new SaveSurfingTimeClickListener(this));
		setupPickers();
		setupDayListeners();
		// week holds day indices, 0 for Sunday up to 6 for Saturday; when it is null, loadSettings
		// pre-checks no day.
		int[] week = this.getIntent().getIntArrayExtra("week");
		startHour = this.getIntent().getIntExtra("sh", 0);
		startMinute = this.getIntent().getIntExtra("sm", 0);
		endHour = this.getIntent().getIntExtra("eh", 0);
		endMinute = this.getIntent().getIntExtra("em", 0);
		loadSettings(week, startHour, startMinute, endHour, endMinute);

	}

	/**
	 * Builds one character per day, Sunday first, with '1' for a checked box; for example, Monday
	 * and Friday checked gives "0100010". isTimeNotPassed treats any '1' as a repeating schedule.
	 */
	final String buildWeekString() {
		String sunday = sundayBox.isChecked() ? "1" : "0";
		String monday = mondayBox.isChecked() ? "1" : "0";
		String tuesday = tuesdayBox.isChecked() ? "1" : "0";
		String wednesday = wednesdayBox.isChecked() ? "1" : "0";
		String thursday = thursdayBox.isChecked() ? "1" : "0";
		String friday = fridayBox.isChecked() ? "1" : "0";
		String saturday = saturdayBox.isChecked() ? "1" : "0";
		String ret = sunday + monday + tuesday + wednesday + thursday + friday
				+ saturday;
		return ret;
	}

	/**
	 * Hours range from 0 to 23 and minutes from 0 to 59, all shown with two digits, so 7 appears
	 * as "07".
	 */
	private void setupPickers() {
		startHourPicker.setMaxValue(23);
		startHourPicker.setMinValue(0);
		startHourPicker.setFormatter(NumberPicker.getTwoDigitFormatter());
		startHourPicker.setFocusable(true);
		startHourPicker.setFocusableInTouchMode(true);
		startMinutePicker.setMaxValue(59);
		startMinutePicker.setMinValue(0);
		startMinutePicker.setFocusable(true);
		startMinutePicker.setFormatter(NumberPicker.getTwoDigitFormatter());
		startMinutePicker.setFocusableInTouchMode(true);

		endHourPicker.setMaxValue(23);
		endHourPicker.setMinValue(0);
		endHourPicker.setFormatter(NumberPicker.getTwoDigitFormatter());
		endHourPicker.setFocusable(true);
		endHourPicker.setFocusableInTouchMode(true);
		endMinutePicker.setMaxValue(59);
		endMinutePicker.setMinValue(0);
		endMinutePicker.setFocusable(true);
		endMinutePicker.setFormatter(NumberPicker.getTwoDigitFormatter());
		endMinutePicker.setFocusableInTouchMode(true);
	}

	private void setupDayListeners() {
		sundayBox.setOnClickListener(new CheckedTextColorListener1(this));
		mondayBox.setOnClickListener(new CheckedTextColorListener2(this));
		tuesdayBox.setOnClickListener(new CheckedTextColorListener3(this));
		wednesdayBox.setOnClickListener(new CheckedTextColorListener4(this));
		thursdayBox.setOnClickListener(new CheckedTextColorListener5(this));
		fridayBox.setOnClickListener(new CheckedTextColorListener6(this));
		saturdayBox.setOnClickListener(new SurfingCheckChangeListener(this));
	}

	/**
	 * Rejects identical start and end times with a toast, except 00:00 to 00:00, which passes;
	 * 08:30 to 08:30 returns false, while 00:00 to 00:00 returns true.
	 */
	final boolean checkTimesNotEqual() {
		if (startHourPicker.getValue() == endHourPicker.getValue()
				&& startMinutePicker.getValue() == endMinutePicker.getValue()) {
			if (!(startHourPicker.getValue() == 0 && startMinutePicker
					.getValue() == 0)) {
				AppUtils.showToastMessage(this, false,
						getString(R.string.time_error_equal));
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns false only when all four pickers read 0, meaning 00:00 to 00:00; any other
	 * combination counts as a set time.
	 */
	final boolean isTimeChanged() {
		if (startHourPicker.getValue() != endHourPicker.getValue()
				|| startMinutePicker.getValue() != endMinutePicker.getValue()) {
			return true;
		} else if (startHourPicker.getValue() != 0
				|| startMinutePicker.getValue() != 0) {
			return true;
		}
		return false;
	}

	// false only for a one-time period (no weekday checked) whose end time has already passed today
	final boolean isTimeNotPassed() {
		String week = buildWeekString();
		// Encodes times as hour*100+minute so they compare in clock order; 22:30 becomes 2230 and
		// 07:05 becomes 705.
		int endTime = endHourPicker.getValue() * 100 + endMinutePicker.getValue();
		int startTime = startHourPicker.getValue() * 100 + startMinutePicker.getValue();
		if (week != null && week.contains("1")) {
			return true;
		}
		// A start later than the end means the window crosses midnight, so it is never treated as
		// passed.
		if (startTime > endTime)
			return true;
		Date date = new Date();
		// Uses the device's local clock; at 23:10 the value is 2310, so an end of 22:30 has passed
		// and the method returns false.
		int time = date.getHours() * 100 + date.getMinutes();
		if (time < endTime)
			return true;

		return false;
	}

	/**
	 * Only checks boxes and turns their labels white; boxes for days missing from week keep their
	 * current state, and values outside 0 to 6 match no branch.
	 */
	private void loadSettings(int[] week, int sh, int sm, int eh, int em) {
		if (week != null) {
			for (int i = 0; i < week.length; i++) {
				if (week[i] == 0) {
					sundayBox.setChecked(true);
					sundayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (week[i] == 1) {
					mondayBox.setChecked(true);
					mondayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (week[i] == 2) {
					tuesdayBox.setChecked(true);
					tuesdayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (week[i] == 3) {
					wednesdayBox.setChecked(true);
					wednesdayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (week[i] == 4) {
					thursdayBox.setChecked(true);
					thursdayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (week[i] == 5) {
					fridayBox.setChecked(true);
					fridayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (week[i] == 6) {
					saturdayBox.setChecked(true);
					saturdayText.setTextColor(getResources().getColor(
							R.color.white));
				}
			}
		}

		// initViews calls setupPickers before this method, so the 0 to 23 and 0 to 59 ranges are
		// already in place when these values are set.
		startHourPicker.setValue(sh);
		startMinutePicker.setValue(sm);
		endHourPicker.setValue(eh);
		endMinutePicker.setValue(em);
	}

	/**
	 * Shows the loading view before the request. The stored device id, the service, the terminal
	 * MAC and requestTag are sent along with the four time fields as decimal strings (7 goes out
	 * as "7"), and the reply goes to SurfingTimeSaveCallback.
	 */
	final void saveSettings() {
		AppUtils.showLoadingView(this);
		int id = AppPreferences.getInstance().getDeviceId(this);
		RouterProtocol.getInstance().setTerminalTime(
				id,
				service,
				terminalMac,
				0,
				requestTag,
				String.valueOf(startHour),
				String.valueOf(startMinute),
				String.valueOf(endHour),
				String.valueOf(endMinute),
				new SurfingTimeSaveCallback(this));
	}

}
