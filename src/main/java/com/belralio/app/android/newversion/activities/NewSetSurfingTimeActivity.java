/*
 * Edits a repeating time window for one terminal. initViews binds four hour/minute pickers and
 * seven day check boxes, then fills them from the launching intent's "week" day indices and its
 * "sh"/"sm"/"eh"/"em" times. The check methods read the pickers directly, while saveSettings sends
 * the startHour/startMinute/endHour/endMinute fields, terminalId and terminalMac through
 * RouterProtocol, with SurfingTimeSaveCallback receiving the result. The check and week methods
 * dereference views that are bound only in initViews, so it must run first.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.NumberPicker;

import java.util.Date;

public class NewSetSurfingTimeActivity extends BaseServiceActivity {

    private ImageView backButton;
    String terminalId;
    private String terminalMac;
    /**
     * Times taken from the launching intent, each 0 when its extra is absent; saveSettings sends
     * these fields as they stand.
     */
    int startHour, startMinute, endHour, endMinute;
    private TextView saveText;

    NumberPicker startHourPicker, startMinutePicker, endHourPicker, endMinutePicker;

     CheckBox sundayBox, mondayBox, tuesdayBox, wednesdayBox, thursdayBox, fridayBox, saturdayBox;

    TextView sundayText, mondayText, tuesdayText, wednesdayText, thursdayText, fridayText, saturdayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_week_time);
        setupToolbar();

        // Read once here; saveSettings forwards it as its last argument.
        terminalMac = getIntent().getStringExtra("terminal_mac");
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
        saveText = (TextView) findViewById(R.id.save);
        backButton.setOnClickListener(new SurfingTimeCloseClickListener(this));

        saveText.setOnClickListener(new SurfingTimeSaveClickListener(this));
        // Pickers get their 0–23 and 0–59 ranges here, before applyWeekTimes below puts values
        // into them.
        setupPickers();
        setupDayListeners();
        // week holds day indices (0 = Sunday through 6 = Saturday) and may be null, in which case
        // no box is checked here.
        int[] week = getIntent().getIntArrayExtra("week");
        startHour = getIntent().getIntExtra("sh", 0);
        startMinute = getIntent().getIntExtra("sm", 0);
        endHour = getIntent().getIntExtra("eh", 0);
        endMinute = getIntent().getIntExtra("em", 0);
        applyWeekTimes(week, startHour, startMinute, endHour, endMinute);
    }

    // One "1"/"0" flag per day, Sunday first
    final String getWeekDays() {
        // Appended in box order, so a Monday-and-Friday schedule gives "0100010"; the result is
        // always seven characters.
        StringBuilder sb = new StringBuilder();
        sb.append(sundayBox.isChecked() ? "1" : "0");
        sb.append(mondayBox.isChecked() ? "1" : "0");
        sb.append(tuesdayBox.isChecked() ? "1" : "0");
        sb.append(wednesdayBox.isChecked() ? "1" : "0");
        sb.append(thursdayBox.isChecked() ? "1" : "0");
        sb.append(fridayBox.isChecked() ? "1" : "0");
        sb.append(saturdayBox.isChecked() ? "1" : "0");
        return sb.toString();
    }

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
        sundayBox.setOnClickListener(new RepeatDay1ToggleListener(this));
        mondayBox.setOnClickListener(new RepeatDay2ToggleListener(this));
        tuesdayBox.setOnClickListener(new RepeatDay3ToggleListener(this));
        wednesdayBox.setOnClickListener(new RepeatDay4ToggleListener(this));
        thursdayBox.setOnClickListener(new RepeatDay5ToggleListener(this));
        fridayBox.setOnClickListener(new RepeatDay6ToggleListener(this));
        saturdayBox.setOnClickListener(new SurfingTimeColorToggleListener(this));

    }

    /**
     * Rejects equal start and end times with a toast, except 00:00–00:00, which passes:
     * 08:30–08:30 returns false, 00:00–00:00 returns true.
     */
    final boolean checkTimeNotEqual() {
        if (startHourPicker.getValue() == endHourPicker.getValue()) {
            if (startMinutePicker.getValue() == endMinutePicker.getValue()) {
                if (!(startHourPicker.getValue() == 0 && startMinutePicker.getValue() == 0)) {
                    AppUtils.showToastMessage(this, false, getString(R.string.time_error_equal));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false only when start and end both read 00:00, so that pair counts as no range; any
     * other pair, including 08:30–08:30, returns true.
     */
    final boolean isTimeRangeSet() {
        if (startHourPicker.getValue() != endHourPicker.getValue() ||
                startMinutePicker.getValue() != endMinutePicker.getValue() ||
                startHourPicker.getValue() != 0 ||
                startMinutePicker.getValue() != 0) {
            return true;
        } else {
            return false;
        }
    }

    // Without a repeat day, a same-day range must not have ended already
    final boolean isStartTimeValid() {
        // Times are packed as hour*100+minute, so 17:30 becomes 1730 and plain integer comparison
        // orders them within one day.
        String weekDays = getWeekDays();
        int endTime = endHourPicker.getValue() * 100 + endMinutePicker.getValue();
        int startTime = startHourPicker.getValue() * 100 + startMinutePicker.getValue();
        if (weekDays != null && weekDays.contains("1")) {
            return true;
        }
        // A range with start <= end must end after the current local time: 08:00–17:30 at 18:05
        // gives 1805 < 1730, false. A start after the end, such as 22:00–06:00, wraps past
        // midnight and is accepted.
        if (startTime <= endTime) {
            Date now = new Date();
            int endTimeNow = now.getHours() * 100 + now.getMinutes();
            if (endTimeNow < endTime) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Values outside 0–6 are ignored, and a repeated index only rechecks the same box. Each
     * matched day also gets white label text, and boxes not listed keep their layout state.
     */
    private void applyWeekTimes(int[] week, int startHour, int startMinute, int endHour, int endMinute) {
        if (week != null) {
            for (int i = 0; i < week.length; i++) {
                if (week[i] == 0) {
                    sundayBox.setChecked(true);
                    sundayText.setTextColor(getResources().getColor(R.color.white));
                } else if (week[i] == 1) {
                    mondayBox.setChecked(true);
                    mondayText.setTextColor(getResources().getColor(R.color.white));
                } else if (week[i] == 2) {
                    tuesdayBox.setChecked(true);
                    tuesdayText.setTextColor(getResources().getColor(R.color.white));
                } else if (week[i] == 3) {
                    wednesdayBox.setChecked(true);
                    wednesdayText.setTextColor(getResources().getColor(R.color.white));
                } else if (week[i] == 4) {
                    thursdayBox.setChecked(true);
                    thursdayText.setTextColor(getResources().getColor(R.color.white));
                } else if (week[i] == 5) {
                    fridayBox.setChecked(true);
                    fridayText.setTextColor(getResources().getColor(R.color.white));
                } else if (week[i] == 6) {
                    saturdayBox.setChecked(true);
                    saturdayText.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
        // setupPickers must already have set the picker ranges before these values are applied.
        startHourPicker.setValue(startHour);
        startMinutePicker.setValue(startMinute);
        endHourPicker.setValue(endHour);
        endMinutePicker.setValue(endMinute);
    }

    /**
     * Shows the loading view, then passes the stored fields, terminalId, terminalMac and the two
     * literal 1 arguments, as given, to RouterProtocol.
     */
    final void saveSettings() {
        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().setHostStudyTime(service, new SurfingTimeSaveCallback(this),
                1, startHour, startMinute, endHour, endMinute, terminalId,
                1, terminalMac);
    }

}
