/*
 * Shows one app rule for a terminal and lets the user change its internet access and its daily
 * time window. The App comes in as JSON in the intent. Once the service is bound, the screen reads
 * the full rule through IoosWorker.getApp and fills the views. Each toggle or time change sends
 * setAppStatus or setAppTime and rolls the UI back if the result code is not 0. The start and end
 * time strings and the last saved times are shared state between the time picker, getLimitTime and
 * the result callbacks.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.ApplicationUtil;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.entities.LimitTime;
import com.belralio.app.android.ioos.IoosWorker;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

public class ShowAppActivity extends BaseActivity {

	private int mDeviceId;
	/**
	 * Parsed first from the "rule_object" extra, then replaced in getRule by the first App of the
	 * server response.
	 */
	private App mApp;
	private long mAppId;
	/**
	 * Terminal MAC from the intent extra; it is sent with every request this screen makes.
	 */
	private String mMac;
	
	private TextView mStartTime;
	private TextView mEndTime;
	private TextView mSpeed;
	private TextView mTimeHour;
	private TextView mTimeHourUnit;
	private TextView mTimeMinute;
	private TextView mTerminal_status;
	private TextView mName;
	
	private ToggleButton mInterneAccess;
	private ToggleButton mLimitTime;
	
	private RelativeLayout mStartTimeContainer;
	private RelativeLayout mEndTimeContainer;
	private RelativeLayout mControlContainer;
	private LinearLayout mLimitTimeContainer;
	
	/**
	 * Reassigned on every show or hide call and shared between the control container and the time
	 * container.
	 */
	private ScaleAnimation mHiddenAction;
	private ScaleAnimation mShowAction;
	
	/**
	 * Hour and minute parts of the "HH:MM" texts, filled by getLimitTime; read by the picker's
	 * equality check and sent by enableAppTime.
	 */
	private String start_hour;
	private String start_minute;
	private String end_hour;
	private String end_minute;
	/**
	 * Last times the server accepted; written back into the time views when a setAppTime request
	 * fails.
	 */
	private String mSavedStartTime;
	private String mSavedEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_app);

		mDeviceId = ApplicationUtil.getInstance().getDeviceId(this);

		Intent i = getIntent();
		String rule = i.getStringExtra("rule_object");
		// mApp.getId() is called right after parsing, so the extra must hold App JSON.
		mApp = JSON.parseObject(rule, App.class);
		mAppId = mApp.getId();
		mMac = i.getStringExtra("terminal_mac");

		// Assigned to the inherited serviceListener field; the activity does nothing further until
		// it is invoked.
		serviceListener = new ServiceReadyListener() {

			@Override
			public void onServiceBound(MainService service) {
				ShowAppActivity.this.service = service;
				// Views are bound and the rule is loaded only once the service is connected,
				// because every request passes service.
				setupViews();
				getRule();
			}

		};
	}
	
	private void setupViews(){
		mStartTime = (TextView)findViewById(R.id.start_time);
		mEndTime = (TextView)findViewById(R.id.end_time);
		mTimeHour = (TextView)findViewById(R.id.time_hour);
		mTimeHourUnit = (TextView)findViewById(R.id.time_hour_unit);
		mTimeMinute = (TextView)findViewById(R.id.time_minute);
		mTerminal_status = (TextView)findViewById(R.id.terminal_status);
		mSpeed = (TextView)findViewById(R.id.speed);
		mInterneAccess = (ToggleButton)findViewById(R.id.restrict);
		mLimitTime = (ToggleButton)findViewById(R.id.time_switch);
		mStartTimeContainer = (RelativeLayout)findViewById(R.id.start_time_container);
		mEndTimeContainer = (RelativeLayout)findViewById(R.id.end_time_container);
		mControlContainer = (RelativeLayout)findViewById(R.id.control_container);
		mLimitTimeContainer = (LinearLayout)findViewById(R.id.limit_time_container);
		// Each container passes its own TextView, so showTimePickerDialog knows which end of the
		// window to edit and restore.
		mStartTimeContainer.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showTimePickerDialog(mStartTime);
			}
		});
		mEndTimeContainer.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showTimePickerDialog(mEndTime);			
			}
			
		});
		ImageView back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});		
		mName = (TextView) findViewById(R.id.name);
		// The name comes from the intent's App, because getRule has not replaced mApp yet.
		mName.setText(mApp.getName());
	}

	/**
	 * The view keeps its X scale and grows Y from 0 to 1 over 300 ms. Pivot type 1 is
	 * Animation.RELATIVE_TO_SELF at (0,0), so it unfolds down from its top edge. setVisibility(0)
	 * is View.VISIBLE.
	 */
	private void showControlContainerAnimation() {
		mShowAction = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F, 1,
				0.0F, 1, 0.0F);
		mShowAction.setDuration(300L);
		mShowAction.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mControlContainer.setVisibility(0);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mControlContainer.startAnimation(mShowAction);
	}

	/**
	 * Reverse of the show animation: VISIBLE at start so the shrink is drawn, GONE at end so the
	 * layout gives back its space.
	 */
	private void hideControlContainerAnimation() {
		mHiddenAction = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F, 1,
				0.0F, 1, 0.0F);
		mHiddenAction.setDuration(300L);
		mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mControlContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mControlContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mControlContainer.startAnimation(mHiddenAction);
	}

	/**
	 * Same unfold as the control container, applied to the time window container.
	 */
	private void showTimeContainerAnimation() {
		mShowAction = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F, 1,
				0.0F, 1, 0.0F);
		mShowAction.setDuration(300L);
		mShowAction.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mLimitTimeContainer.setVisibility(0);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mLimitTimeContainer.startAnimation(mShowAction);
	}

	/**
	 * Same fold as the control container; the time container ends GONE.
	 */
	private void hideTimeContainerAnimation() {
		mHiddenAction = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F, 1,
				0.0F, 1, 0.0F);
		mHiddenAction.setDuration(300L);
		mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mLimitTimeContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mLimitTimeContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mLimitTimeContainer.startAnimation(mHiddenAction);
	}

    /**
     * Reads the text by fixed positions, chars 0-2 and 3-5, so "07:30" gives 7 and 30. This needs
     * the zero-padded "HH:MM" form that getRule writes.
     */
    private void showTimePickerDialog(final TextView time){
    	
		// Kept so the old value can be restored if the picked time is rejected.
		final String time_str = time.getText().toString();
		int hourOfDay = Integer.valueOf(time_str.substring(0, 2));
		int minute = Integer.valueOf(time_str.substring(3, 5));
		
		final TimePicker timePicker = new TimePicker(this);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
        
        DialogInterface.OnClickListener clicker = new DialogInterface.OnClickListener(){
            
            public void onClick(DialogInterface dialog, int which) {
            	// The new time is written first, then getLimitTime re-reads both views, so the
            	// check compares it with the other end. With start 08:00, picking end 08:00
            	// restores the old end and shows a toast. 00:00 to 00:00 is sent.
            	time.setText(String.format("%02d", timePicker.getCurrentHour()) + ":" + String.format("%02d", timePicker.getCurrentMinute()));
            	getLimitTime();
            	int start_hour_i = Integer.valueOf(start_hour);
            	int start_minute_i = Integer.valueOf(start_minute);
            	int end_hour_i = Integer.valueOf(end_hour);
            	int end_minute_i = Integer.valueOf(end_minute);
            	// equal start and end is only accepted for 00:00
            	if(start_hour_i == end_hour_i && start_minute_i == end_minute_i){
            		if(start_hour_i == 0 && start_minute_i == 0){
            			setAppTime();
            		}else{
            			time.setText(time_str);
            			AppUtils.showToastMessage(ShowAppActivity.this, false, getString(R.string.time_error_equal));
            		}
            	}else
            		setAppTime();
            }
            
        };
        
        (new AlertDialog.Builder(this))
                .setPositiveButton(android.R.string.ok, clicker)
                .setView(timePicker).show();
    }
    
    /**
     * Sends the window with showAnimation false, so the toggle and container stay as they are. A
     * failure only restores the saved times.
     */
    private void setAppTime(){
    	AppUtils.showLoadingView(this);
    	enableAppTime(false);
    }
    
    /**
     * The click listener shows the loading view before this call. On failure the toggle is
     * re-checked, because the click had already unchecked it.
     */
    private void disableApp(){
		IoosWorker.getInstance().setAppStatus(ApplicationUtil.getInstance().getDeviceId(this),  service, mMac, String.valueOf(mAppId), false, new ResultCallback() {
			@Override
			public void onResult(int code, final Object data) {
				AppUtils.dismissLoading();
				if (code == 0){
					hideControlContainerAnimation();
					mTerminal_status.setText(getResources().getString(R.string.app_internet_access_not_free));
				} else
					mInterneAccess.setChecked(true);
			}
		});
    }
    
    /**
     * Mirror of disableApp: success shows the control container, failure unchecks the toggle the
     * click had checked.
     */
    private void enableApp(){
		IoosWorker.getInstance().setAppStatus(ApplicationUtil.getInstance().getDeviceId(this), service, mMac, String.valueOf(mAppId), true,
				new ResultCallback() {
					@Override
					public void onResult(int code, final Object data) {
						AppUtils.dismissLoading();
						if (code == 0) {
							showControlContainerAnimation();
							mTerminal_status.setText(getResources().getString(R.string.app_internet_access_free));
						} else
							mInterneAccess.setChecked(false);
					}
				});
    }
    
    /**
     * Turns the window off with null times; on failure the toggle is set back to checked.
     */
    private void disableAppTime(){
    	IoosWorker.getInstance().setAppTime(mDeviceId, service, mMac,  String.valueOf(mAppId), 
    			false, null, null, null, null, new ResultCallback() {
					@Override
					public void onResult(int code, final Object data) {
						AppUtils.dismissLoading();
						if (code == 0)
							hideTimeContainerAnimation();
						else
							mLimitTime.setChecked(true);
					}
				});
	}
    
    private void enableAppTime(final boolean showAnimation){
    	// Refreshes the four time fields before sending. The captured texts let success record
    	// exactly what was sent.
    	getLimitTime();
    	final String startText = mStartTime.getText().toString();
    	final String endText = mEndTime.getText().toString();
    	IoosWorker.getInstance().setAppTime(mDeviceId, service, mMac,  String.valueOf(mAppId), 
    			true, start_hour, start_minute, end_hour, end_minute, new ResultCallback() {
					@Override
					public void onResult(int code, final Object data) {
						AppUtils.dismissLoading();
						if (code == 0) {
							mSavedStartTime = startText;
							mSavedEndTime = endText;
						} else {
							mStartTime.setText(mSavedStartTime);
							mEndTime.setText(mSavedEndTime);
							// Only the toggle path unchecks on failure; a failed picker change
							// leaves the toggle on.
							if (showAnimation)
								mLimitTime.setChecked(false);
						}
						// The container unfolds only when the toggle turned the window on and the
						// server accepted it.
						if (code == 0 && showAnimation)
							showTimeContainerAnimation();
					}
				});
	}
	
	/**
	 * The response is parsed as an AppResponse JSON string and its first App is used. Toggle
	 * listeners are attached only after a successful load, so before that a toggle click sends no
	 * request.
	 */
	private void getRule() {
		AppUtils.showLoadingView(this);		
		IoosWorker.getInstance().getApp(mDeviceId, service, mMac, String.valueOf(mAppId),
				new ResultCallback() {
					@Override
					public void onResult(int code, final Object data) {
						AppUtils.dismissLoading();						
						if (code == 0) {
							Log.d("ruledebug","getRule succeed");
							
							AppResponse rsp = JSON.parseObject((String)data, AppResponse.class);
							mApp = rsp.getApps().get(0);							
							
							mSpeed.setText(String.valueOf(mApp.getSpeed()));
							Long onTime = mApp.getOntime();
							// With no hour part, the hour views are hidden and the minute view's
							// RIGHT_OF anchor is cleared with 0, so it no longer sits after the
							// hidden hour.
							if(AppUtils.getHoursPart(ShowAppActivity.this, onTime) == null){
								mTimeHour.setVisibility(View.INVISIBLE);
								mTimeHourUnit.setVisibility(View.INVISIBLE);
								RelativeLayout.LayoutParams params = 
									    (RelativeLayout.LayoutParams) mTimeMinute.getLayoutParams();
								params.addRule(RelativeLayout.RIGHT_OF, 0);
							}else			
								mTimeHour.setText(AppUtils.getHoursPart(ShowAppActivity.this, onTime));
							mTimeMinute.setText(AppUtils.getMinutesPart(ShowAppActivity.this, onTime));
							
							// A blacklisted app has access off and the control container hidden;
							// otherwise the toggle is checked and the container stays as laid out.
							if(mApp.isInblacklist()){
								mInterneAccess.setChecked(false);
								mTerminal_status.setText(getString(R.string.app_internet_access_not_free));
								mControlContainer.setVisibility(View.GONE);
							}else
								mInterneAccess.setChecked(true);
							
							mInterneAccess.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									AppUtils.showLoadingView(ShowAppActivity.this);
									if (mInterneAccess.isChecked())
										enableApp();
									else
										disableApp();
								}
							});
							
							LimitTime lt = mApp.getLt();
							// Each part is zero-padded, e.g. sh 8 and sm 5 give "08:05", the form
							// the picker's substring parsing expects.
							mStartTime.setText(String.format("%02d", Integer.valueOf(lt.getSh()))
									+ ":" + String.format("%02d", Integer.valueOf(lt.getSm())));
							mEndTime.setText(String.format("%02d", Integer.valueOf(lt.getEh()))
									+ ":" + String.format("%02d", Integer.valueOf(lt.getEm())));
							// Baseline for rolling back a failed time change.
							mSavedStartTime = mStartTime.getText().toString();
							mSavedEndTime = mEndTime.getText().toString();
							
							// The container is hidden when the window is off, and unfolds again
							// when the toggle is turned on.
							if(mApp.isRestrict_time()){
								mLimitTime.setChecked(true);
							}else{
								mLimitTime.setChecked(false);
								mLimitTimeContainer.setVisibility(View.GONE);
							}
							
							mLimitTime.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									AppUtils.showLoadingView(ShowAppActivity.this);
									if (mLimitTime.isChecked())
										enableAppTime(true);
									else
										disableAppTime();
								}
							});
							
						}
					}
				});

	}
	
	/**
	 * Splits each "HH:MM" text on ':', so "08:05" gives "08" and "05". Padded strings are sent as
	 * they are, and Integer.valueOf reads "08" as 8.
	 */
	private void getLimitTime(){
		String[] temp = mStartTime.getText().toString().split(":");
		start_hour = temp[0];
		start_minute = temp[1];
		String[] temp1 = mEndTime.getText().toString().split(":");
		end_hour = temp1[0];
		end_minute = temp1[1];
	}
}
