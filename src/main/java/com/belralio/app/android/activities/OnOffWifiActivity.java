/*
 * Edits a router's Wi-Fi on/off schedule through a toggle, start and end hour and minute pickers,
 * and seven weekday checkboxes ordered Sunday first. bindViews sets up the pickers and listeners,
 * then requests the stored schedule with getWifiTimer. The reply fills the form through fillForm,
 * which uses applyTimeToggle to set the toggle without firing its listener. Each save path copies
 * the pickers into the startHour to endMinute fields and encodes the days with buildWeekString. It
 * sends them with setWifiTimer, shows a loading view, and closes the activity on success. The
 * checkBoxes and dayTexts lists share one index order, which fillForm relies on to map the
 * server's weekday indices.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.network.BaseDeviceResponseHandler;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.NumberPicker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

/**
 * The Activity itself is its own click listener, but only for the back image.
 */
public class OnOffWifiActivity extends BaseServiceActivity implements View.OnClickListener {
    /**
     * Looks up every view, groups the weekday checkboxes and labels into parallel lists, and wires
     * listeners. It then starts the server load, so every view field must be assigned before this
     * method's later calls read them.
     */
    final void bindViews() {
        backImage = (ImageView) findViewById(R.id.back);

        // 设置数字滚动
        startHourPicker = (NumberPicker) findViewById(R.id.start_time_hour);
        startMinutePicker = (NumberPicker) findViewById(R.id.start_time_minute);
        endHourPicker = (NumberPicker) findViewById(R.id.end_time_hour);
        endMinutePicker = (NumberPicker) findViewById(R.id.end_time_minute);

        sundayCheckBox = (CheckBox) findViewById(R.id.sunday);
        sundayText = (TextView) findViewById(R.id.sunday_text);
        mondayCheckBox = (CheckBox) findViewById(R.id.monday);
        mondayText = (TextView) findViewById(R.id.monday_text);
        tuesdayCheckBox = (CheckBox) findViewById(R.id.tuesday);
        tuesdayText = (TextView) findViewById(R.id.tuesday_text);
        wednesdayCheckBox = (CheckBox) findViewById(R.id.wednesday);
        wednesdayText = (TextView) findViewById(R.id.wednesday_text);
        thursdayCheckBox = (CheckBox) findViewById(R.id.thursday);
        thursdayText = (TextView) findViewById(R.id.thursday_text);
        fridayCheckBox = (CheckBox) findViewById(R.id.friday);
        fridayText = (TextView) findViewById(R.id.friday_text);
        saturdayCheckBox = (CheckBox) findViewById(R.id.saturday);
        saturdayText = (TextView) findViewById(R.id.saturday_text);

        // The index order here is the contract for both buildWeekString's character positions and
        // the server's week indices: 0 is Sunday and 6 is Saturday.
        checkBoxes = new ArrayList<>();
        checkBoxes.add(sundayCheckBox);
        checkBoxes.add(mondayCheckBox);
        checkBoxes.add(tuesdayCheckBox);
        checkBoxes.add(wednesdayCheckBox);
        checkBoxes.add(thursdayCheckBox);
        checkBoxes.add(fridayCheckBox);
        checkBoxes.add(saturdayCheckBox);

        // Must stay in the same order as checkBoxes, because fillForm colours dayTexts.get(i) for
        // checkBoxes.get(i).
        dayTexts = new ArrayList<>();
        dayTexts.add(sundayText);
        dayTexts.add(mondayText);
        dayTexts.add(tuesdayText);
        dayTexts.add(wednesdayText);
        dayTexts.add(thursdayText);
        dayTexts.add(fridayText);
        dayTexts.add(saturdayText);

        wifiTimeToggle = (ToggleButton) findViewById(R.id.toggle_wifi_time);
        // 两个关闭的区域
        timeAreaLayout = (RelativeLayout) findViewById(R.id.rl_time_aera);
        wifiTimeLayout = (RelativeLayout) findViewById(R.id.rl_time_wifi);

        saveText = (TextView) findViewById(R.id.m_save);

        // Pickers get their ranges and formatters before the load request, whose reply sets their
        // values in fillForm.
        configurePickers();
        bindWeekdayListeners();

        // 请求数据
        loadFromServer();
        backImage.setOnClickListener(this);
        initListeners();
    }

    private void initListeners() {
        initNothing();
        bindToggleListener();
        // The save button either sends the schedule at once through refresh or first asks for
        // confirmation.
        saveText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With the time schedule off, every day is forced on so the week string sent is
                // "1111111".
                if (!wifiTimeToggle.isChecked()) {
                    checkBoxes.get(0).setChecked(true);
                    checkBoxes.get(1).setChecked(true);
                    checkBoxes.get(2).setChecked(true);
                    checkBoxes.get(3).setChecked(true);
                    checkBoxes.get(4).setChecked(true);
                    checkBoxes.get(5).setChecked(true);
                    checkBoxes.get(6).setChecked(true);
                }

                String weekString = buildWeekString();
                startHour = startHourPicker.getValue();
                startMinute = startMinutePicker.getValue();
                endHour = endHourPicker.getValue();
                endMinute = endMinutePicker.getValue();

                // With the schedule on and no day ticked, for example a week string of "0000000",
                // a confirmation popup is shown and nothing is sent until its OK is pressed.
                if (wifiTimeToggle.isChecked() && weekString != null && !weekString.contains("1")) {
                    showNoticePopup(timeAreaLayout);
                } else {
                    refresh();
                }

            }
        });
    }

    private void initNothing() {
    }

    /**
     * Installs the real toggle listener. Turning the toggle on shows the time area, and turning it
     * off hides the area and ticks all seven days. applyTimeToggle temporarily replaces this
     * listener and then calls this method again to restore it.
     */
    private void bindToggleListener() {
        wifiTimeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeAreaLayout.setVisibility(View.VISIBLE);
                } else {
                    timeAreaLayout.setVisibility(View.GONE);
                    checkBoxes.get(0).setChecked(true);
                    checkBoxes.get(1).setChecked(true);
                    checkBoxes.get(2).setChecked(true);
                    checkBoxes.get(3).setChecked(true);
                    checkBoxes.get(4).setChecked(true);
                    checkBoxes.get(5).setChecked(true);
                    checkBoxes.get(6).setChecked(true);
                }
            }

        });

    }

    /**
     * Shows a full-screen, focusable popup centred over the given view. OK sends the schedule
     * through refresh and then dismisses the popup, while Back only dismisses it.
     */
    private void showNoticePopup(View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_onoffwifi_notice, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView okText = (TextView) popupView.findViewById(R.id.pop_tv_ok);
        TextView backText = (TextView) popupView.findViewById(R.id.pop_tv_back);

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                popupWindow.dismiss();
            }
        });
        backText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 显示在中间
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Sends the current form with true as the first flag and the toggle state as the second. Hours
     * and minutes go as plain decimal strings, so 8:05 is sent as "8" and "5".
     */
    private void refresh() {
        AppUtils.showLoadingView(OnOffWifiActivity.this);
        startHour = startHourPicker.getValue();
        startMinute = startMinutePicker.getValue();
        endHour = endHourPicker.getValue();
        endMinute = endMinutePicker.getValue();

        String weekString = buildWeekString();
        RouterProtocol.getInstance().setWifiTimer(
                service,
                true, wifiTimeToggle.isChecked(), weekString, startHour + "", startMinute + "",
                endHour + "", endMinute + "", new BaseDeviceResponseHandler() {
                    @Override
                    public void onDeviceSucceeded(JSONObject responseObj) {
                        AppUtils.dismissLoading();
                        // The activity finishes before the toast is shown, and the toast still
                        // uses this activity as its context.
                        OnOffWifiActivity.this.finish();
                        AppUtils.showToastMessage(OnOffWifiActivity.this, false, getString(R.string.save_succeed));
                    }

                    @Override
                    public void onDeviceFailed(int errorCode, String errorMessage) {
                        AppUtils.dismissLoading();
                        // On failure the loading view goes away and the device's error message is
                        // shown, while the activity stays open with the form intact.
                        AppUtils.showToastMessage(OnOffWifiActivity.this, true, errorMessage);
                    }
                });

    }

    /**
     * Same request as refresh except that the first flag is false. The week string and times from
     * the form are still sent.
     */
    final void saveDisabled() {
        AppUtils.showLoadingView(OnOffWifiActivity.this);
        startHour = startHourPicker.getValue();
        startMinute = startMinutePicker.getValue();
        endHour = endHourPicker.getValue();
        endMinute = endMinutePicker.getValue();

        String weekString = buildWeekString();
        RouterProtocol.getInstance().setWifiTimer(
                service,
                false, wifiTimeToggle.isChecked(), weekString, startHour + "", startMinute + "",
                endHour + "", endMinute + "", new BaseDeviceResponseHandler() {
                    @Override
                    public void onDeviceSucceeded(JSONObject responseObj) {
                        AppUtils.dismissLoading();
                        OnOffWifiActivity.this.finish();
                        AppUtils.showToastMessage(OnOffWifiActivity.this, false, getString(R.string.save_succeed));
                    }

                    @Override
                    public void onDeviceFailed(int errorCode, String errorMessage) {
                        AppUtils.dismissLoading();
                        AppUtils.showToastMessage(OnOffWifiActivity.this, true, errorMessage);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.back) {
            finish();
        }

    }

    /**
     * Hours range from 0 to 23 and minutes from 0 to 59 on both the start and end pickers, each
     * with the same two-digit formatter.
     */
    private void configurePickers() {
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

    /**
     * Each weekday label turns white when its box is ticked and gray when it is unticked. These
     * are click listeners, so they react only to user taps and not to setChecked calls, which is
     * why fillForm and the toggle listener do not recolour labels through them.
     */
    private void bindWeekdayListeners() {
        sundayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sundayCheckBox.isChecked()) {
                    sundayText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    sundayText.setTextColor(getResources().getColor(R.color.repeat_gray_color));
                }

            }
        });
        mondayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondayCheckBox.isChecked()) {
                    mondayText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mondayText.setTextColor(getResources().getColor(R.color.repeat_gray_color));
                }

            }
        });
        tuesdayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tuesdayCheckBox.isChecked()) {
                    tuesdayText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tuesdayText.setTextColor(getResources().getColor(R.color.repeat_gray_color));
                }

            }
        });
        wednesdayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wednesdayCheckBox.isChecked()) {
                    wednesdayText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    wednesdayText.setTextColor(getResources().getColor(R.color.repeat_gray_color));
                }

            }
        });

        thursdayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thursdayCheckBox.isChecked()) {
                    thursdayText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    thursdayText.setTextColor(getResources().getColor(R.color.repeat_gray_color));
                }

            }
        });
        fridayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fridayCheckBox.isChecked()) {
                    fridayText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    fridayText.setTextColor(getResources().getColor(R.color.repeat_gray_color));
                }

            }
        });
        saturdayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saturdayCheckBox.isChecked()) {
                    saturdayText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    saturdayText.setTextColor(getResources().getColor(R.color.repeat_gray_color));
                }

            }
        });


    }

    /**
     * Saves with both flags forced to true, after two checks on the pickers. A one-time window
     * that has already ended stops the save with a time_is_over toast. So does a start equal to a
     * nonzero end, such as 08:15 to 08:15, except that this second case shows no message.
     */
    final void saveWithCheck() {
        AppUtils.showLoadingView(OnOffWifiActivity.this);
        // The loading view is shown before the checks, so every rejecting branch must dismiss it.
        if (!isTimeExpired()) {
            if (isEndAfterStart()) {
                startHour = startHourPicker.getValue();
                startMinute = startMinutePicker.getValue();
                endHour = endHourPicker.getValue();
                endMinute = endMinutePicker.getValue();
                String weekdays = buildWeekString();

                RouterProtocol.getInstance().setWifiTimer(
                        service,
                        true, true,
                        weekdays,
                        startHour + "", startMinute + "", endHour + "", endMinute + "",
                        new BaseDeviceResponseHandler() {
                            @Override
                            public void onDeviceSucceeded(JSONObject responseObj) {
                                AppUtils.dismissLoading();
                                OnOffWifiActivity.this.finish();
                                AppUtils.showToastMessage(OnOffWifiActivity.this, false, getString(R.string.save_succeed));
                            }

                            @Override
                            public void onDeviceFailed(int errorCode, String errorMessage) {
                                AppUtils.dismissLoading();
                                AppUtils.showToastMessage(OnOffWifiActivity.this, true, errorMessage);
                            }
                        });
            } else {
                AppUtils.dismissLoading();
            }
        } else {
            AppUtils.dismissLoading();
            // The expiry toast is suppressed for the 00:00 to 00:00 range.
            if (isTimeRangeSet()) {
                AppUtils.showToastMessage(this, false, getString(R.string.time_is_over));
            }
        }
    }

    /**
     * Returns false only when all four pickers read zero, that is 00:00 to 00:00. Any other
     * combination, such as 00:00 to 00:30, counts as set.
     */
    private boolean isTimeRangeSet() {
        return startHourPicker.getValue() != endHourPicker.getValue()
                || startMinutePicker.getValue() != endMinutePicker.getValue()
                || startHourPicker.getValue() != 0 || startMinutePicker.getValue() != 0;
    }

    private void applyEnabledState(Boolean enabled) {
        initNothing();
    }

    /**
     * Sets the toggle to the loaded value without running bindToggleListener's handler, which on
     * unchecking would hide the area and tick all days. A no-op listener is swapped in first and
     * the real one is rebound afterwards.
     */
    void applyTimeToggle(Boolean timeOn) {
        wifiTimeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // ignore the change made while the loaded state is applied
            }

        });

        wifiTimeToggle.setChecked(timeOn);

        bindToggleListener();

    }

    /**
     * Sends true for the first flag and false for the second regardless of the toggle position,
     * along with the current days and times.
     */
    final void saveWithoutTime() {
        startHour = startHourPicker.getValue();
        startMinute = startMinutePicker.getValue();
        endHour = endHourPicker.getValue();
        endMinute = endMinutePicker.getValue();

        AppUtils.showLoadingView(OnOffWifiActivity.this);
        String weekString = buildWeekString();

        RouterProtocol.getInstance().setWifiTimer(
                service,
                true, false, weekString, startHour + "", startMinute + "",
                endHour + "", endMinute + "", new BaseDeviceResponseHandler() {
                    @Override
                    public void onDeviceSucceeded(JSONObject responseObj) {
                        AppUtils.dismissLoading();
                        OnOffWifiActivity.this.finish();
                        AppUtils.showToastMessage(OnOffWifiActivity.this, false, getString(R.string.save_succeed));
                    }

                    @Override
                    public void onDeviceFailed(int errorCode, String errorMessage) {
                        AppUtils.dismissLoading();
                        AppUtils.showToastMessage(OnOffWifiActivity.this, true, errorMessage);
                    }
                });
    }

    /**
     * Builds one character per day, Sunday first, with "1" for ticked and "0" for unticked. For
     * example, Sunday and Wednesday ticked give "1001000".
     */
    private String buildWeekString() {
        return (sundayCheckBox.isChecked() ? "1" : "0")
                + (mondayCheckBox.isChecked() ? "1" : "0")
                + (tuesdayCheckBox.isChecked() ? "1" : "0")
                + (wednesdayCheckBox.isChecked() ? "1" : "0")
                + (thursdayCheckBox.isChecked() ? "1" : "0")
                + (fridayCheckBox.isChecked() ? "1" : "0")
                + (saturdayCheckBox.isChecked() ? "1" : "0");
    }

    /**
     * Fetches the stored schedule and fills the form from the string under the response's "d" key,
     * which fastjson parses into a WiFiOnOffModel.
     */
    private void loadFromServer() {

        RouterProtocol.getInstance().getWifiTimer(service, new BaseDeviceResponseHandler() {
            @Override
            public void onDeviceSucceeded(JSONObject jsonObject) {
                AppUtils.dismissLoading();
                try {
                    WiFiOnOffModel wiFiOnOffModel = JSON.parseObject(jsonObject.getString("d"), WiFiOnOffModel.class);
                    fillForm(wiFiOnOffModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDeviceFailed(int errorCode, String errorMessage) {
                AppUtils.dismissLoading();
                // On failure the loading view is dismissed and the form is left unfilled.
                applyEnabledState(false);
            }
        });

        initListeners();
    }

    /**
     * Applies a loaded schedule to the form. Enable and time_on count as on only when they equal
     * the string "1", so null or any other value means off. Enable off hides both layouts. Enable
     * on shows the Wi-Fi layout and shows the time area only when time_on is also on.
     */
    void fillForm(WiFiOnOffModel wiFiOnOffModel) {//处理数据

        boolean enable = false, timeOn = false;

        if ("1".equals(wiFiOnOffModel.getEnable())) {
            enable = true;
        }

        if ("1".equals(wiFiOnOffModel.getTime_on())) {
            timeOn = true;
        }

        applyEnabledState(enable);
        applyTimeToggle(timeOn);

        if (enable) {
            wifiTimeLayout.setVisibility(View.VISIBLE);
            if (timeOn) {
                timeAreaLayout.setVisibility(View.VISIBLE);
            } else {
                timeAreaLayout.setVisibility(View.GONE);
            }
        } else {
            timeAreaLayout.setVisibility(View.GONE);
            wifiTimeLayout.setVisibility(View.GONE);
        }

        // If any of the four values fails to parse, a data_error toast is shown. The pickers then
        // take whatever the fields hold, which is the values parsed before the failure plus
        // earlier values or 0 for the rest.
        try {
            startHour = Integer.parseInt(wiFiOnOffModel.getSh());
            startMinute = Integer.parseInt(wiFiOnOffModel.getSm());
            endHour = Integer.parseInt(wiFiOnOffModel.getEh());
            endMinute = Integer.parseInt(wiFiOnOffModel.getEm());
        } catch (Exception e) {
            AppUtils.showToastMessage(this, false, getString(R.string.data_error));
        }

        startHourPicker.setValue(startHour);
        startMinutePicker.setValue(startMinute);
        endHourPicker.setValue(endHour);
        endMinutePicker.setValue(endMinute);

        //开启时间段
        StringBuffer sb = new StringBuffer();
        int[] week = wiFiOnOffModel.getWeek();
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
        // Every box is cleared and every label greyed first, so days missing from the server's
        // list end up unticked.
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            TextView textView = dayTexts.get(i);
            checkBox.setChecked(false);
            textView.setTextColor(getResources().getColor(R.color.repeat_gray_color));
        }
        // The week array holds day indices rather than flags. For example, {1, 5} ticks Monday and
        // Friday and colours their labels white.
        for (int i = 0; i < week.length; i++) {
            checkBoxes.get(week[i]).setChecked(true);
            dayTexts.get(week[i]).setTextColor(getResources().getColor(R.color.white));

        }
        weekString = sb.toString();
        LogUtil.d("debug week" + weekString);

    }

    /**
     * Returns false only when start equals end at a time other than midnight. For example, 08:15
     * to 08:15 gives false, while 00:00 to 00:00 and 08:15 to 09:00 give true.
     */
    private boolean isEndAfterStart() {
        return startHourPicker.getValue() != endHourPicker.getValue()
                || startMinutePicker.getValue() != endMinutePicker.getValue()
                || startHourPicker.getValue() == 0 && startMinutePicker.getValue() == 0;
    }

    // A one-time schedule (no weekday selected) within one day is over once its end time has passed
    private boolean isTimeExpired() {
        String ww = buildWeekString();
        // Times are packed as hours times 100 plus minutes, so 18:30 becomes 1830 and compares in
        // clock order.
        int endTime = endHourPicker.getValue() * 100 + endMinutePicker.getValue();
        int startTime = startHourPicker.getValue() * 100 + startMinutePicker.getValue();

        boolean timeExpired = false;
        // Only a schedule with no weekday ticked and a same-day window is checked. A window that
        // wraps past midnight, such as 22:00 to 06:00 (2200 is greater than 600), is never treated
        // as expired.
        if ((ww == null || !ww.contains("1")) && startTime <= endTime) {
            Date d = new Date();
            int hours = d.getHours() * 100;
            // The device's local clock is packed the same way. At 19:05 the value 1905 is at least
            // 1830, so a window ending at 18:30 is expired, and so is the exact end minute.
            if (d.getMinutes() + hours >= endTime) {
                timeExpired = true;
            }
        }
        return timeExpired;
    }

    /**
     * View fields are package-visible, unlike the private pickers below.
     */
    ToggleButton wifiTimeToggle;
    RelativeLayout wifiTimeLayout, timeAreaLayout;
    CheckBox sundayCheckBox, mondayCheckBox, tuesdayCheckBox, wednesdayCheckBox,
            thursdayCheckBox, fridayCheckBox, saturdayCheckBox;
    TextView sundayText, mondayText, tuesdayText, wednesdayText,
            thursdayText, fridayText, saturdayText;
    ArrayList<CheckBox> checkBoxes;
    ArrayList<TextView> dayTexts;
    private ImageView backImage;
    private TextView saveText;
    private NumberPicker startHourPicker, startMinutePicker, endHourPicker, endMinutePicker;
    private String stateLabel, stateValue;
    String weekString;
    /**
     * Last picker values read by a save, or values parsed from the server, which fillForm pushes
     * back into the pickers.
     */
    private int startHour, startMinute, endHour, endMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.on_off_wifi_activity);
        setupToolbar();
        // Views are not bound here. This listener is created with the activity, and the view setup
        // lives in bindViews.
        serviceListener = new OnOffWifiServiceBindListener(this);
    }
}
