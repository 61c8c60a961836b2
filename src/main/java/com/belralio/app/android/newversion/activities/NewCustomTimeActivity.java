/*
 * Collects a weekly time window and a set of limit types for one terminal, identified by the
 * "terminal_mac" extra, and sends them to the router as a host limit rule. onCreate only sets the
 * layout and the service listener; initViews binds the views and fills the pickers and day boxes
 * from the "week", "sh", "sm", "eh" and "em" extras. The validation helpers read the pickers, and
 * submit sends the rule through RouterProtocol. openLimitType and onActivityResult use request
 * code 1 to fill in the limit type value and its label.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.NumberPicker;

import java.util.Date;
import java.util.List;

/**
 * Views are not bound in onCreate, so initViews must run before any method that reads the pickers
 * or day checkboxes.
 */
public class NewCustomTimeActivity extends BaseServiceActivity{
	
	private ImageView backButton;
	private TextView saveButton;
	CheckBox sundayCheck;
	CheckBox mondayCheck;
	CheckBox tuesdayCheck;
	CheckBox wednesdayCheck;
	CheckBox thursdayCheck;
	CheckBox fridayCheck;
	CheckBox saturdayCheck;
	TextView sundayText;
	TextView mondayText;
	TextView tuesdayText;
	TextView wednesdayText;
	TextView thursdayText;
	TextView fridayText;
	TextView saturdayText;
	NumberPicker startHourPicker;
	NumberPicker startMinutePicker;
	NumberPicker endHourPicker;
	NumberPicker endMinutePicker;
	
	/**
	 * Sent as-is with the rule in submit; nothing in this class assigns it.
	 */
	String limitTypeKey;
	/**
	 * Limit type selection string, filled either by the limit type screen or by submit's default
	 * of one "0" per limit model.
	 */
	private String limitTypeValue;
	private String terminalMac;
	private RelativeLayout container;
	
	private TextView limitTypeText;
	/**
	 * Start and end values read from the intent in initViews; submit sends these fields, not the
	 * current picker values.
	 */
	int startHour;
	int startMinute;
	int endHour;
	int endMinute;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_custom_time);
		setupToolbar();
		Intent intent = getIntent();
		terminalMac = intent.getStringExtra("terminal_mac");
		serviceListener = new CustomTimeServiceCallback(this);
	}

	/**
	 * Binding must come before initPickers and applyTimeAndDays, because both dereference the
	 * picker and checkbox fields set here.
	 */
	final void initViews(){
		backButton = (ImageView) findViewById(R.id.back);
		startHourPicker = (NumberPicker) findViewById(R.id.start_time_hour);
		startMinutePicker = (NumberPicker) findViewById(R.id.start_time_minute);
		endHourPicker = (NumberPicker) findViewById(R.id.end_time_hour);
		endMinutePicker = (NumberPicker) findViewById(R.id.end_time_minute);
		sundayCheck = (CheckBox) findViewById(R.id.sunday);
		sundayText = (TextView) findViewById(R.id.sunday_text);
		mondayCheck = (CheckBox) findViewById(R.id.monday);
		mondayText = (TextView) findViewById(R.id.monday_text);
		tuesdayCheck = (CheckBox) findViewById(R.id.tuesday);
		tuesdayText = (TextView) findViewById(R.id.tuesday_text);
		wednesdayCheck = (CheckBox) findViewById(R.id.wednesday);
		wednesdayText = (TextView) findViewById(R.id.wednesday_text);
		thursdayCheck = (CheckBox) findViewById(R.id.thursday);
		thursdayText = (TextView) findViewById(R.id.thursday_text);
		fridayCheck = (CheckBox) findViewById(R.id.friday);
		fridayText = (TextView) findViewById(R.id.friday_text);
		saturdayCheck = (CheckBox) findViewById(R.id.saturday);
		saturdayText = (TextView) findViewById(R.id.saturday_text);
		saveButton = (TextView) findViewById(R.id.save);
		container = (RelativeLayout) findViewById(R.id.app_container);
		limitTypeText = (TextView) findViewById(R.id.tv_limit_type);
		container.setOnClickListener(new CustomTimeSaveClickListener(this));
		backButton.setOnClickListener(new CustomTimeCancelClickListener(this));
		saveButton.setOnClickListener(new CustomTimeConfirmClickListener(this));
		initPickers();
		setDayListeners();
		// May be null when the caller sent no "week" array, and applyTimeAndDays allows for that;
		// each missing time extra defaults to 0.
		int weekdays[] = getIntent().getIntArrayExtra("week");
		startHour = getIntent().getIntExtra("sh", 0);
		startMinute = getIntent().getIntExtra("sm", 0);
		endHour = getIntent().getIntExtra("eh", 0);
		endMinute = getIntent().getIntExtra("em", 0);
		applyTimeAndDays(weekdays, startHour, startMinute, endHour, endMinute);
	}
	
	/**
	 * Request code 1 must match the case handled in onActivityResult.
	 */
	final void openLimitType(){
		Intent intent = new Intent(this, LimitTypeActivity.class);
		intent.putExtra("terminal_mac", terminalMac);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Builds a seven-character mask in Sunday-to-Saturday order, for example Monday and Friday
	 * checked gives "0100010".
	 */
	final String getWeekDays(){
		StringBuilder builder = new StringBuilder();
		builder.append(sundayCheck.isChecked() ? "1": "0");
		builder.append(mondayCheck.isChecked() ? "1": "0");
		builder.append(tuesdayCheck.isChecked() ? "1": "0");
		builder.append(wednesdayCheck.isChecked() ? "1": "0");
		builder.append(thursdayCheck.isChecked() ? "1": "0");
		builder.append(fridayCheck.isChecked() ? "1": "0");
		builder.append(saturdayCheck.isChecked() ? "1": "0");
		return builder.toString();
	}
		
	/**
	 * Hours range 0 to 23 and minutes 0 to 59, all shown with two digits, so any value passed to
	 * setValue later should stay in those ranges.
	 */
	private void initPickers(){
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
	 * Each day checkbox gets its own listener object holding this activity.
	 */
	private void setDayListeners(){
		sundayCheck.setOnClickListener(new MondayCheckChangeListener(this));
		mondayCheck.setOnClickListener(new TuesdayCheckChangeListener(this));
		tuesdayCheck.setOnClickListener(new WednesdayCheckChangeListener(this));
		wednesdayCheck.setOnClickListener(new ThursdayCheckChangeListener(this));
		thursdayCheck.setOnClickListener(new FridayCheckChangeListener(this));
		fridayCheck.setOnClickListener(new CustomTimeFirstToggleListener(this));
		saturdayCheck.setOnClickListener(new CustomTimeSecondToggleListener(this));
	}
	
	// Shows an error and returns false when start and end are the same time other than 00:00.
	final boolean isEqualTimeInvalid(){
		if(startHourPicker.getValue() == endHourPicker.getValue()
				&& startMinutePicker.getValue() == endMinutePicker.getValue() &&
				!(startHourPicker.getValue() == 0
				&& startMinutePicker.getValue() == 0)){
			AppUtils.showToastMessage(this, false, getString(R.string.time_error_equal));
			return false;
		}
		return true;
	}
	
	/**
	 * Returns false only when both times are 00:00; any other combination, including equal
	 * non-midnight times, returns true.
	 */
	final boolean isTimeChanged(){
		return !(startHourPicker.getValue() == endHourPicker.getValue()
				&& startMinutePicker.getValue() == endMinutePicker.getValue()) ||
				!(startHourPicker.getValue() == 0
				&& startMinutePicker.getValue() == 0);
	}
	
	// Returns false when a rule without weekdays would already have ended today.
	final boolean isTimeInPast(){
		String weekdays = getWeekDays();
		int end = endHourPicker.getValue() * 100 + endMinutePicker.getValue();
		int start =startHourPicker.getValue() * 100 + startMinutePicker.getValue();
		// Only one-off rules that do not cross midnight are checked; for example, with no day
		// checked, 08:00 to 17:30 gives start 800 and end 1730, and at 18:00 today is 1800, so the
		// method returns false. With start greater than end, as in 22:00 to 06:00, the check is
		// skipped and the method returns true.
		if((weekdays == null || !weekdays.contains("1")) && start <= end){
			Date date = new Date();
			int today = date.getHours() * 100 + date.getMinutes();
			if(today >= end){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Entries are day indexes with 0 for Sunday through 6 for Saturday; other values are ignored,
	 * and boxes are only ever checked, never cleared, so [1, 5] checks Monday and Friday.
	 */
	private void applyTimeAndDays(int weekdays[], int startHour, int startMinute, int endHour, int endMinute){
		if(weekdays != null){
			for(int i=0; i<weekdays.length; i++){
				if(weekdays[i] == 0){
					sundayCheck.setChecked(true);
					sundayText.setTextColor(getResources().getColor(R.color.white));
				}else if(weekdays[i] == 1){
					mondayCheck.setChecked(true);
					mondayText.setTextColor(getResources().getColor(R.color.white));
				}else if(weekdays[i] == 2){
					tuesdayCheck.setChecked(true);
					tuesdayText.setTextColor(getResources().getColor(R.color.white));
				}else if(weekdays[i] == 3){
					wednesdayCheck.setChecked(true);
					wednesdayText.setTextColor(getResources().getColor(R.color.white));
				}else if(weekdays[i] == 4){
					thursdayCheck.setChecked(true);
					thursdayText.setTextColor(getResources().getColor(R.color.white));
				}else if(weekdays[i] == 5){
					fridayCheck.setChecked(true);
					fridayText.setTextColor(getResources().getColor(R.color.white));
				}else if(weekdays[i] == 6){
					saturdayCheck.setChecked(true);
					saturdayText.setTextColor(getResources().getColor(R.color.white));
				}
			}
		}
		startHourPicker.setValue(startHour);
		startMinutePicker.setValue(startMinute);
		endHourPicker.setValue(endHour);
		endMinutePicker.setValue(endMinute);
	}
	
	final void submit(){
		
		// Without a choice from the limit type screen, the default has one "0" per limit model,
		// for example "000" for three models; it stays null if the app holds no model list.
		if(limitTypeValue == null){
			
			List<LimitModel> limits = app.getLimitModels();
			
			if(limits != null) {
			        
			     StringBuffer sb = new StringBuffer();
					
				for(LimitModel limit : limits) {
					sb.append("0");
				}
				
				limitTypeValue = sb.toString();
			}
			
		}
		
		AppUtils.showLoadingView(this);
		
		// Starts the request after showing the loading view; the response is handled by
		// CustomTimeResponseCallback.
		RouterProtocol.getInstance().setHostLimitTime(service, 
				1, 
				terminalMac, 
				startHour, 
				startMinute, 
				endHour, 
				endMinute, 
				limitTypeKey,
				limitTypeValue, 
				1, 
				new CustomTimeResponseCallback(this));
		 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 1:
			// Any exception here, including a null data intent, is caught and ignored, which keeps
			// the previous limit value and label. The result code is not checked.
			try {
				limitTypeValue = data.getStringExtra("LIMIT_TYPE_CHECK_VALUE");
				String limitTypes = data.getStringExtra("LIMIT_TYPE_CHECK_VALUE_STR");
				limitTypeText.setText(getString(R.string.limit) + limitTypes);
			} catch (Exception e) {}
			break;
		}
	};
	
}
