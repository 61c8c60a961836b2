/*
 * Shows the time rules of one device, identified by the "mac" intent extra, in a swipe menu list
 * and sends changes to the router through RouterProtocol. The AbstractSetupActivity hooks split
 * the setup: initViews binds views, initListeners reads the mac and loadData attaches click, swipe
 * and long-press listeners. updateTimeRule and deleteTimeRule encode a Custom_time into a weekday
 * string and a slot string before calling setHostLimitTime. refreshSchedules asks the router for
 * the lists again after NewCustomTimeActivity reports a change.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.TimeSlotAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Custom_time;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.entities.Study_time;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomModeActivity extends AbstractSetupActivity implements View.OnClickListener{

	BelraLioApplication application;
	SwipeMenuListView scheduleList;
	private ImageView backButton;
	private ImageView addButton;
	private TextView modeText;

	/**
	 * Enable value sent by updateTimeRule, set to the opposite of the rule's current enable flag,
	 * so an update flips the rule between on and off.
	 */
	int toggleState = 0;

	private String mac;
	private List<Study_time> studyTimes;
	TimeSlotAdapter modeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_mode);
		setupSteps();
		application = (BelraLioApplication) getApplication();
		serviceListener = new CustomModeServiceCallback(this);
	}

	/**
	 * Issues two requests for this mac: setHostLimitTime with operation 0 and no week strings, and
	 * setHostStudyTime; the replies go to CustomModeLoadCallback and CustomModeNoOpCallback.
	 */
	final void refreshSchedules() {
		RouterProtocol.getInstance().setHostLimitTime(service, 0, mac, 0, 0, 0,0,null,null, 0,new CustomModeLoadCallback(this));
		RouterProtocol.getInstance().setHostStudyTime(service, new CustomModeNoOpCallback(this), 0, 0, 0, 0,0,null, 1,mac);
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		addButton = (ImageView) findViewById(R.id.add);
		scheduleList = (SwipeMenuListView) findViewById(R.id.lv_custom_mode);
		modeText = (TextView)findViewById(R.id.tv_change_mode);

	}

	@Override
	protected void initListeners() {
		// The mac read here is sent with every later request from this screen.
		mac = getIntent().getStringExtra("mac");
	}

	@Override
	protected void loadData() {

		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		modeText.setOnClickListener(this);

		CustomModeSwipeMenuCreator creator = new CustomModeSwipeMenuCreator(this);
		scheduleList.setMenuCreator(creator);
		scheduleList.setOnMenuItemClickListener(new CustomModeSwipeItemListener(this));
		scheduleList.setOnSwipeListener(new CustomModeSwipeListener(this));

		scheduleList.setOnItemLongClickListener(new CustomModeItemLongClickListener(this));

	}


	/**
	 * Builds one character per slot, sized by the id of the last LimitModel, with 14 used when the
	 * list is missing or empty. Each index in getMid becomes "1" and each index in getWeek marks
	 * one of seven weekday characters, so mid {0, 3} with 14 slots gives "10010000000000" and week
	 * {0, 6} gives "1000001". Every index must be below the slot count or 7, otherwise set throws.
	 * The rule is sent with operation 1 and the flipped enable flag.
	 */
	protected void updateTimeRule(Custom_time custom_time, int position) {
		//更新 按钮后面的一堆参数
		List<String> times = new ArrayList<String>();
		List<LimitModel> list = application.getLimitModels();
		int timeSize = 14;
		try{
			timeSize = list.get(list.size() - 1).getId();
		}catch(Exception e){
			timeSize = 14;
		}
		for(int i =0; i<timeSize;i++){
			times.add("0");
		}
		for(int i = 0; i< custom_time.getMid().length; i++) {
			int a = custom_time.getMid()[i];
			times.set(a, "1");
		}
		String[] week={"0","0","0","0","0","0","0"};
		for(int i = 0; i< custom_time.getWeek().length; i++) {
			int a = custom_time.getWeek()[i];
			week[a] = "1";
		}
		StringBuffer mWeek = new StringBuffer();
		for(int i = 0; i < week.length; i++) {
			mWeek.append(week[i]);
		}

		StringBuffer mWeek_time = new StringBuffer();
		for(int i = 0; i < times.size(); i++) {
			mWeek_time.append(times.get(i));
		}

		if(custom_time.getEnable() == 1){
			toggleState = 0;
		}else{
			toggleState = 1;
		}
		AppUtils.showLoadingView(context);
		RouterProtocol.getInstance().setHostLimitTime(service, 1, mac,
				custom_time.getSh(), custom_time.getSm(), custom_time.getEh(), custom_time.getEm(), mWeek.toString(), mWeek_time.toString(),
				toggleState, new CustomModeEnableCallback(this, position));

	}

	/**
	 * Encodes the rule the same way as updateTimeRule and sends it with operation 2 and its enable
	 * flag unchanged; CustomModeRemoveCallback gets the list position.
	 */
	protected void deleteTimeRule(Custom_time custom_time,int position) {
		List<String> times = new ArrayList<String>();
		List<LimitModel> list = application.getLimitModels();
		int timeSize = 14;
		try{
			timeSize = list.get(list.size() - 1).getId();
		}catch(Exception e){
			timeSize = 14;
		}


		for(int i =0; i<timeSize;i++){
			times.add("0");
		}
		for(int i = 0; i< custom_time.getMid().length; i++) {
			int a = custom_time.getMid()[i];
			times.set(a, "1");
		}
		String[] week={"0","0","0","0","0","0","0"};
		for(int i = 0; i< custom_time.getWeek().length; i++) {
			int a = custom_time.getWeek()[i];
			week[a] = "1";
		}
		StringBuffer mWeek = new StringBuffer();
		for(int i = 0; i < week.length; i++) {
			mWeek.append(week[i]);
		}

		StringBuffer mWeek_time = new StringBuffer();
		for(int i = 0; i < times.size(); i++) {
			mWeek_time.append(times.get(i));
		}
		RouterProtocol.getInstance().setHostLimitTime(service, 2, mac,custom_time.getSh(), custom_time.getSm(), custom_time.getEh(), custom_time.getEm(), mWeek.toString(), mWeek_time.toString(),

				custom_time.getEnable(), new CustomModeRemoveCallback(this, position));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.back:
			finish();
			break;
		case R.id.add:
			Intent intent = new Intent(this,NewCustomTimeActivity.class);
			intent.putExtra("terminal_mac",mac);
			// Request code 10 is the one onActivityResult acts on.
			startActivityForResult(intent, 10);
			break;
		case R.id.tv_change_mode:
			changeMode();
			break;
		}

	}

	 private void changeMode() {

	        //模式切换
	        int deviceId = AppPreferences.getInstance().getDeviceId(context);
	        // Sends mode value 2 for this mac on the stored device id; the reply goes to
	        // CustomModeChangeCallback.
	        RouterProtocol.getInstance().setHostMode(deviceId,service,mac,2,new CustomModeChangeCallback(this));
	 }



	 /**
	  * Only request code 10 with MODE_HAS_CHANGE true breaks out of the switch to reach
	  * refreshSchedules; every other case returns. A null data intent, as when the started screen
	  * closes without a result, throws inside the try and also returns.
	  */
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			try{
				boolean need_reflesh = data.getBooleanExtra("MODE_HAS_CHANGE", false);

				switch (requestCode) {
				case 10:
					//需要刷新列表
					if(need_reflesh){
						break;
					}
					return;
				default:
					return;
				}
			}catch(Exception e){
				return;
			}
			refreshSchedules();

	 }


}
