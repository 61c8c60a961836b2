/*
 * Shows and edits the study-time schedules of one terminal, identified by the "mac" extra, on a
 * router reached through the bound service. Every schedule request goes through
 * RouterProtocol.setHostStudyTime, whose first numeric argument is 0 in loadStudyTimes, 1 in
 * saveStudyTime and 2 in deleteStudyTime. Each call passes a callback that receives the reply.
 * Swiping a row offers a delete item, and the allowed-websites and add-time screens receive the
 * MAC as "terminal_mac". Returning from the add screen with a mode change triggers a fresh fetch.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.AllowedWebsiteActivity;
import com.belralio.app.android.adapter.StudyTimeAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.StudyModeResponse;
import com.belralio.app.android.entities.Study_time;
import com.belralio.app.android.network.RouterProtocol;

import java.util.List;

public class StudyModeActivity extends AbstractSetupActivity implements View.OnClickListener {
	
	private ImageView backButton;
	private TextView allowedWebText;
	
	private RelativeLayout addStudyTimeLayout;
	private ImageView addStudyTimeIcon;
	private ListView studyTimeListView;
	StudyModeResponse studyModeResponse;
	private TextView changeModeText;
	
	private List<Study_time> studyTimes;
	StudyTimeAdapter studyTimeAdapter;

	private String terminalMac;

	SwipeMenuListView swipeListView;
	/**
	 * Holds the enable value last sent by saveStudyTime; it stays set after the call and is
	 * overwritten by the next save.
	 */
	int enableFlag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_mode);
		setupSteps();
		
		// The list is fetched only after the service is bound, because every router request
		// in this class goes through this.service.
		serviceListener = new StudyServiceCallback(this);
	}

	/**
	 * Fetch request: every time field is zero and the week string is null; it relies on
	 * this.service already being bound.
	 */
	final void loadStudyTimes() {
		
		RouterProtocol.getInstance().setHostStudyTime(this.service, new StudyModeResponseCallback(this), 0, 0, 0, 0, 0, null, 1, terminalMac);
	}


	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		allowedWebText = (TextView) findViewById(R.id.tv_allowed_web);
		addStudyTimeLayout = (RelativeLayout) findViewById(R.id.rl_add_study_time);
		addStudyTimeIcon = (ImageView) findViewById(R.id.iv_add_study_time);
		// Both fields point to the same list view; only swipeListView is given the swipe menu and
		// listeners.
		swipeListView = (SwipeMenuListView) findViewById(R.id.lv_study_time);
		studyTimeListView = (ListView) findViewById(R.id.lv_study_time);
		changeModeText = (TextView) findViewById(R.id.tv_change_mode);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		changeModeText.setOnClickListener(this);
		allowedWebText.setOnClickListener(this);
		addStudyTimeIcon.setOnClickListener(this);

		// Each row gets the single delete item that DeleteMenuCreator builds.
		SwipeMenuCreator creator = new DeleteMenuCreator(this);

		// set creator
		swipeListView.setMenuCreator(creator);
		swipeListView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));

		swipeListView.setOnSwipeListener(new SwipeStateListener(this));

		swipeListView.setOnItemLongClickListener(new StudyItemLongClickListener(this));
	}

	@Override
	protected void loadData() {
		// If the launching intent has no "mac" extra, this stays null and is passed as null to
		// every request and child screen.
		terminalMac = this.getIntent().getStringExtra("mac");
	}

protected void saveStudyTime(Study_time studyTime, final int position) {
	// one character per weekday, "1" for the days the schedule covers
	String[] weeks = { "0", "0", "0", "0", "0", "0", "0" };
	int[] studyTimeWeeks = studyTime.getWeek();
	for (int i = 0; i < studyTimeWeeks.length; i++) {
		// Each getWeek value is used as an index, so it must be in 0..6. For days {0, 2} the
		// string becomes "1010000", an empty array gives "0000000", and duplicates are harmless.
		weeks[studyTimeWeeks[i]] = "1";
	}
	StringBuffer buffer = new StringBuffer();
	for (int i = 0; i < weeks.length; i++) {
		buffer.append(weeks[i]);
	}
	// sends the inverted enabled state
	if (studyTime.getEnable() == 1) {
		enableFlag = 0;
	} else {
		enableFlag = 1;
	}
		
	// Operation 1 with the row's times and week string; the row position travels with the
	// callback.
	RouterProtocol.getInstance().setHostStudyTime(this.service, new StudyFlagResultCallback(this, position), 1, studyTime.getSh(), studyTime.getSm(), studyTime.getEh(), studyTime.getEm(), buffer.toString(), enableFlag, this.terminalMac);
	
}

	protected void deleteStudyTime(Study_time studyTime, final int position) {
		// one character per weekday, "1" for the days the schedule covers
		String[] weeks = { "0", "0", "0", "0", "0", "0", "0" };
		int[] studyTimeWeeks = studyTime.getWeek();
		for (int i = 0; i < studyTimeWeeks.length; i++) {
			weeks[studyTimeWeeks[i]] = "1";
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < weeks.length; i++) {
			buffer.append(weeks[i]);
		}
		
		// Uses the same week encoding as saveStudyTime, but operation 2 and the row's enable value
		// passed unchanged.
		RouterProtocol.getInstance().setHostStudyTime(this.service, new StudyDeleteCallback(this, position), 2, studyTime.getSh(), studyTime.getSm(), studyTime.getEh(), studyTime.getEm(), buffer.toString(), studyTime.getEnable(), this.terminalMac);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tv_change_mode:
				changeMode();
				break;
			case R.id.tv_allowed_web: {
				Intent intent = new Intent(this, AllowedWebsiteActivity.class);
				intent.putExtra("terminal_mac", terminalMac);
				startActivity(intent);
			}
			break;
			case R.id.iv_add_study_time: {
				Intent intent = new Intent(this, NewSetSurfingTimeActivity.class);
				intent.putExtra("terminal_mac", terminalMac);
				// Request code 10 is the one onActivityResult checks before reloading the list.
				startActivityForResult(intent, 10);
			}
			break;
			default:
				break;
		}
	}

	private void changeMode() {

		int deviceid = AppPreferences.getInstance().getDeviceId(context);
		// Sends mode 1 for this terminal together with the stored device id; the outcome goes to
		// ChangeModeCallback.
		RouterProtocol.getInstance().setHostMode(deviceid, this.service, terminalMac, 1, new ChangeModeCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		try{
			
			// A null data intent throws here and the catch returns, so a child screen that sets no
			// result intent never causes a reload.
			boolean modeChanged = data.getBooleanExtra("MODE_HAS_CHANGE", false);
		// Only request 10 with MODE_HAS_CHANGE true reaches loadStudyTimes; resultCode is not
		// consulted.
		switch (requestCode) {
			case 10:

				if (!modeChanged)
					return;
				break;

			default:
				return;
		}
		}catch(Exception e){
			return;
		}
		loadStudyTimes();
	}

}
