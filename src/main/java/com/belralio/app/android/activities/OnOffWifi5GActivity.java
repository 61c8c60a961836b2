/*
 * Lets the user view and change a router's 5 GHz Wi-Fi on/off timer through a switch, start and
 * end time pickers and seven day check boxes. initViews wires the views and calls loadSettings,
 * which requests the stored timer with RouterProtocol.getWifiTimer5g. populateFromModel copies a
 * WiFiOnOffModel into the switch, pickers and days. The four save methods read the pickers into
 * startHour to endMinute, encode the days with buildWeekString and send setWifiTimer5g, differing
 * in the two flags and the response handler class. Requests go through the inherited service
 * field.
 */
package com.belralio.app.android.activities;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.NumberPicker;

import java.util.ArrayList;

public class OnOffWifi5GActivity extends BaseActivity implements View.OnClickListener{



	private ImageView backButton;
	private NumberPicker startHourPicker, startMinutePicker, endHourPicker, endMinutePicker;
	private TextView saveButton;
	CheckBox sundayCheck;
	   TextView sundayText;
	CheckBox mondayCheck;
	   TextView mondayText;
	CheckBox tuesdayCheck;
	   TextView tuesdayText;
	CheckBox wednesdayCheck;
	   TextView wednesdayText;
	CheckBox thursdayCheck;
	   TextView thursdayText;
	CheckBox fridayCheck;
	  TextView fridayText;
	CheckBox saturdayCheck;
	  TextView saturdayText;
	ArrayList<CheckBox> dayChecks;
	ArrayList<TextView> dayTexts;
	ToggleButton timeToggle;
	RelativeLayout timeWifiLayout;




	/**
	 * Last times read from the pickers or parsed from the router; when parsing fails they keep
	 * their earlier values.
	 */
	private int startHour, startMinute, endHour, endMinute;
	private String pendingTime;
	private String pendingEnable;
	String weekString;
	RelativeLayout timeArea;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.on_off_wifi_activity);
		setupToolbar();

		// Views are bound by initViews, not here.
		serviceListener=new Wifi5GServiceConnection(this);



	}
	final void initViews() {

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
		// Both lists run from Sunday to Saturday, matching the day indices populateFromModel reads
		// and the digit order of buildWeekString.
		dayChecks=new ArrayList<CheckBox>();
		dayChecks.add(sundayCheck);
		dayChecks.add(mondayCheck);
		dayChecks.add(tuesdayCheck);
		dayChecks.add(wednesdayCheck);
		dayChecks.add(thursdayCheck);
		dayChecks.add(fridayCheck);
		dayChecks.add(saturdayCheck);

		dayTexts=new ArrayList<TextView>();
		dayTexts.add(sundayText);
		dayTexts.add(mondayText);
		dayTexts.add(tuesdayText);
		dayTexts.add(wednesdayText);
		dayTexts.add(thursdayText);
		dayTexts.add(fridayText);
		dayTexts.add(saturdayText);

		timeToggle = (ToggleButton) findViewById(R.id.toggle_wifi_time);
		timeArea = (RelativeLayout) findViewById(R.id.rl_time_aera);
		timeWifiLayout = (RelativeLayout) findViewById(R.id.rl_time_wifi);
		saveButton = (TextView) findViewById(R.id.m_save);


		// Pickers get their ranges before any value from the router is applied to them.
		setupTimePickers();
		setupDayClicks();
		loadSettings();

		backButton.setOnClickListener(this);
		setupListeners();


	}

	private void setupListeners() {

		resetState();
		setupToggleListener();



		// The save control is handled by Wifi5GRefreshClickListener.
		saveButton.setOnClickListener(new Wifi5GRefreshClickListener(this));


	}

	private void resetState() {
	}

	private void setupToggleListener() {
			// applyTimeToggle temporarily replaces this listener and restores it by calling this
			// method again.
			timeToggle.setOnCheckedChangeListener(new Wifi5GCheckedVisibilityListener(this));
	}


	
	/*show new feature notice*/
	private void showNoticePopup(View parent){
		LayoutInflater inFlater=(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View pop = inFlater.inflate(R.layout.popup_onoffwifi_notice, null);
		// The window fills the screen, and both button listeners below are handed it.
		PopupWindow ppw=new PopupWindow(pop,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		ppw.setFocusable(true);
		ppw.setOutsideTouchable(true);// 让其他可以收到事件
		ppw.setBackgroundDrawable(new BitmapDrawable());// 如果没有touch事件，没有能够关闭这个pop
		
		TextView confirm=(TextView)pop.findViewById(R.id.pop_tv_ok);
		TextView giveup=(TextView)pop.findViewById(R.id.pop_tv_back);
		
		confirm.setOnClickListener(new Wifi5GPopupDismissRefreshListener(this, ppw));

		giveup.setOnClickListener(new Wifi5GPopupConfirmListener(this, ppw));
		
		// Centred on screen; parent only supplies the window to attach to.
		ppw.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}


	@Override
	public void onClick(View v) {
		// Only the back arrow uses this activity as its listener, so every other id is ignored.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Hours run 0–23 and minutes 0–59, all shown with two digits, so 7 shows as 07.
	 */
	private void setupTimePickers() {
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
	 * Each day box gets its own listener class.
	 */
	private void setupDayClicks() {

		sundayCheck.setOnClickListener(new Wifi5GSundayLabelColorListener(this));

		mondayCheck.setOnClickListener(new Wifi5GMondayLabelColorListener(this));

		tuesdayCheck.setOnClickListener(new Wifi5GTuesdayLabelColorListener(this));

		wednesdayCheck.setOnClickListener(new Wifi5GWednesdayLabelColorListener(this));

		thursdayCheck.setOnClickListener(new Wifi5GCheckedListener(this));

		fridayCheck.setOnClickListener(new Wifi5GSecondCheckedListener(this));

		saturdayCheck.setOnClickListener(new Wifi5GSwitchLabelColorListener(this));

	}






    /**
     * Sends the enable flag as true, with the timer flag taken from the switch.
     */
    private void saveSettings() {

	    AppUtils.showLoadingView(this);
		// 保存时间设置
		startHour = startHourPicker.getValue();
		startMinute = startMinutePicker.getValue();
		endHour = endHourPicker.getValue();
		endMinute = endMinutePicker.getValue();



		// 保存wifi开关设置

		String weekString = buildWeekString();


		RouterProtocol.getInstance().setWifiTimer5g(service, true, timeToggle.isChecked(), weekString, startHour + "", startMinute + "", endHour + "", endMinute + "", new Wifi5GFullResponseHandler(this));

	}

    /**
     * Same as saveSettings but with the first flag false, answered by
     * Wifi5GNullCheckResponseHandler.
     */
    final void saveDisabled() {

	    AppUtils.showLoadingView(this);
		// 保存时间设置
		startHour = startHourPicker.getValue();
		startMinute = startMinutePicker.getValue();
		endHour = endHourPicker.getValue();
		endMinute = endMinutePicker.getValue();



		// 保存wifi开关设置

		String weekString = buildWeekString();
		LogUtil.d("kestrel set wifionoff");

		RouterProtocol.getInstance().setWifiTimer5g(service, false, timeToggle.isChecked(), weekString, startHour + "", startMinute + "", endHour + "", endMinute + "", new Wifi5GNullCheckResponseHandler(this));

	}

    /**
     * Sends both flags true, but only after isTimeValid accepts the times; on rejection no loading
     * view is shown and nothing is sent.
     */
    final void saveWithTimeCheck() {

		// 保存时间设置
		startHour = startHourPicker.getValue();
		startMinute = startMinutePicker.getValue();
		endHour = endHourPicker.getValue();
		endMinute = endMinutePicker.getValue();

		// 验证时间有效性
		if (!isTimeValid()) {
			return;
		}
	    AppUtils.showLoadingView(this);


		String weekString = buildWeekString();

		RouterProtocol.getInstance().setWifiTimer5g(service, true, true, weekString, startHour + "", startMinute + "", endHour + "", endMinute + "", new Wifi5GPlainResponseHandler(this));

	}

	private void onEnableChanged(Boolean enabled) {
		resetState();
	}

	/**
	 * The no-op listener is swapped in while the state is set from code, so
	 * Wifi5GCheckedVisibilityListener doesn't react to it; setupToggleListener then puts it back.
	 */
	void applyTimeToggle(Boolean checked) {
		timeToggle.setOnCheckedChangeListener(new Wifi5GNoOpCheckedListener(this));
		timeToggle.setChecked(checked);
		setupToggleListener();

	}









    /**
     * Sends the enable flag as true and the timer flag as false, whatever the switch shows.
     */
    final void saveAlways() {


		startHour = startHourPicker.getValue();
		startMinute = startMinutePicker.getValue();
		endHour = endHourPicker.getValue();
		endMinute = endMinutePicker.getValue();
		AppUtils.showLoadingView(this);

		String weekString = buildWeekString();

		RouterProtocol.getInstance().setWifiTimer5g(service, true, false, weekString, startHour + "", startMinute + "", endHour + "", endMinute + "", new Wifi5GToggleOnErrorHandler(this));


	}




	/**
	 * One digit per day from Sunday to Saturday, with 1 for checked; Monday and Friday alone give
	 * 0100010.
	 */
	private String buildWeekString() {
		String weekString = (sundayCheck.isChecked() ? "1" : "0")
				+ (mondayCheck.isChecked() ? "1" : "0")
				+ (tuesdayCheck.isChecked() ? "1" : "0") + (wednesdayCheck.isChecked() ? "1" : "0")
				+ (thursdayCheck.isChecked() ? "1" : "0") + (fridayCheck.isChecked() ? "1" : "0")
				+ (saturdayCheck.isChecked() ? "1" : "0");
		return weekString;
	}

	private void loadSettings() {
	    AppUtils.showLoadingView(this);
		// The reply goes to Wifi5GModelResponseHandler, so the views are not filled in by this
		// call itself.
		RouterProtocol.getInstance().getWifiTimer5g(service,new Wifi5GModelResponseHandler(this));


		setupListeners();
	}

	/**
	 * A null model leaves the screen unchanged.
	 */
	void populateFromModel(WiFiOnOffModel model) {

		if (model != null) {



			boolean wifiEnable=false;
			boolean timeOn=false;
			// Only the string "1" counts as on; null or any other value means off.
			if ("1".equals(model.getEnable())) {

				wifiEnable=true;

			} 

			if ("1".equals(model.getTime_on())) {

				timeOn=true;

			}




			onEnableChanged(wifiEnable);
			applyTimeToggle(timeOn);
			// The timer row shows only when Wi-Fi is enabled, and the time area only when the
			// timer is on as well.
			if(wifiEnable){

     			timeWifiLayout.setVisibility(View.VISIBLE);
                if(timeOn){
				    timeArea.setVisibility(View.VISIBLE);
			    }else {
				    timeArea.setVisibility(View.GONE);
			    }

			}
			else{
				timeArea.setVisibility(View.GONE);
				timeWifiLayout.setVisibility(View.GONE);
			}



			// Fields parse in order, so a bad value keeps those parsed before it and leaves the
			// rest at their previous values. Example: sh "7" and sm "x" set startHour to 7 and
			// keep the old startMinute, endHour and endMinute.
			try{
			startHour = Integer.parseInt(model.getSh());
			startMinute = Integer.parseInt(model.getSm());
			endHour = Integer.parseInt(model.getEh());
			endMinute = Integer.parseInt(model.getEm());
			}catch (Exception e){
				AppUtils.showToastMessage(this,false,getString(R.string.data_error));
			}

			startHourPicker.setValue(startHour);
			startMinutePicker.setValue(startMinute);
			endHourPicker.setValue(endHour);
			endMinutePicker.setValue(endMinute);
			StringBuffer weekStringBuffer=new StringBuffer();
			int[] bits=model.getWeek();
			for(CheckBox checkBox:dayChecks){
				checkBox.setChecked(false);
			}
			for(int i=0;i<dayChecks.size();i++){
				CheckBox checkBox=dayChecks.get(i);
				TextView textView=dayTexts.get(i);
				checkBox.setChecked(false);
				textView.setTextColor(getResources().getColor(R.color.repeat_gray_color));
			}
			// getWeek holds day indices from 0 for Sunday to 6 for Saturday. Each listed day is
			// checked and its label turned white, and all others stay gray. An index outside 0–6
			// throws.
			for(int i=0;i<bits.length;i++){

				dayChecks.get(bits[i]).setChecked(true);


				dayTexts.get(bits[i]).setTextColor(getResources().getColor(R.color.white));
			}


			weekString=weekStringBuffer.toString();



		}

	}

	


		
	
	/**
	 * Only identical start and end times are refused, except 00:00 to 00:00. Example: 08:30–08:30
	 * shows a toast and returns false, while 22:00–06:00 passes.
	 */
	private boolean isTimeValid() {
		boolean timeValid=true;
        if (startHourPicker.getValue() ==endHourPicker.getValue()
                && startMinutePicker.getValue() == endMinutePicker.getValue())
        {
            if(startHourPicker.getValue()!=0||startMinutePicker.getValue()!=0)
            {
                AppUtils.showToastMessage(this,false, getString(R.string.time_error_equal));
                timeValid=false;
            }

        }
		return timeValid;
	}


	
	
	
	
	
	
}
