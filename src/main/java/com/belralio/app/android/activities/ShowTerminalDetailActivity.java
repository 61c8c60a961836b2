/*
 * Shows the detail screen for one network terminal, chosen by the MAC passed in the launching
 * intent, and lets the user block or allow its internet access and cap its speed. Once the service
 * binds, getRule loads the terminal through IoosWorker, fills the name, speed, online-time and
 * status views, and installs the seek bar listener. After that, the toggle sends setTerminalStatus
 * requests and the seek bar sends setTerminalSpeed requests. mIsSpeedRestricted and mFinalSpeed
 * carry the last chosen limit between limitSpeed and handleFinalSpeedUI, so re-enabling access
 * shows that limit. Each request shows a loading view, dismisses it in its callback, and changes
 * the UI only on result code 0.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.ApplicationUtil;
import com.belralio.app.android.entities.HostResponse;
import com.belralio.app.android.entities.HostRsp;
import com.belralio.app.android.ioos.IoosWorker;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

public class ShowTerminalDetailActivity extends BaseActivity {

	private ToggleButton mSwitch;

	private ImageView mBack;

	private String mMac;

	private ScaleAnimation mShowAction;
	private ScaleAnimation mHiddenAction;

	private TextView mTimeHour, mTimeHourUnit, mTimeMinute, mSpeed,
			mSpeedStatus, mTerminal_status, mName;

	private SeekBar mSpeed_progress;

	/**
	 * Assigned only in a successful getRule callback; the toggle handler reads its MAC from here.
	 */
	private HostRsp mTerminal;

	private RelativeLayout mControlContainer;

	/**
	 * True when the loaded host reports a speed restriction, or after limitSpeed picks a value
	 * below mMaxSpeed; it decides what the status text says when access is turned back on.
	 */
	private boolean mIsSpeedRestricted;

	/**
	 * mCurSpeed follows the seek bar while dragging. mFinalSpeed is the last value sent, where 0
	 * means no limit and the floor is 5. mMaxSpeed is both the seek bar maximum and its no-limit
	 * position.
	 */
	private int mCurSpeed, mFinalSpeed, mMaxSpeed;

	private String mKbs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_terminal_detail);
		// The same MAC keys both the terminal lookup and every speed change request.
		mMac = getIntent().getStringExtra("terminal_mac");
		mKbs = getString(R.string.kbs);
		mMaxSpeed = app.getMainResponse().getTotal_speed();
		// Views are bound and the terminal is fetched only after the service connects, because
		// every request passes service.
		serviceListener = new ServiceReadyListener() {

			@Override
			public void onServiceBound(MainService service) {
				ShowTerminalDetailActivity.this.service = service;
				setupViews();
				getRule();
			}
		};
	}

	private void setupViews() {
		mControlContainer = (RelativeLayout) findViewById(R.id.control_container);
		mSwitch = (ToggleButton) findViewById(R.id.mode_switch);
		mBack = (ImageView) findViewById(R.id.back);
		mSpeed_progress = (SeekBar) findViewById(R.id.progress);
		mSpeedStatus = (TextView) findViewById(R.id.restrict_speed);
		mTerminal_status = (TextView) findViewById(R.id.terminal_status);
		mName = (TextView) findViewById(R.id.name);
		mSpeed = (TextView) findViewById(R.id.speed);
		mTimeHour = (TextView) findViewById(R.id.time_hour);
		mTimeHourUnit = (TextView) findViewById(R.id.time_hour_unit);
		mTimeMinute = (TextView) findViewById(R.id.time_minute);
		mSwitch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.showLoadingView(ShowTerminalDetailActivity.this);
				// isChecked already reflects the new state inside onClick, so checked means the
				// user has just allowed access.
				if (mSwitch.isChecked()) {
					IoosWorker.getInstance().setTerminalStatus(
							ApplicationUtil.getInstance().getDeviceId(
									ShowTerminalDetailActivity.this), service,
							mTerminal.getMac(), true,
							new ResultCallback() {

								@Override
								public void onResult(int code, Object data) {
									AppUtils.dismissLoading();
									if (code == 0) {
										showContainerAnimation();
										// When a limit is in force, the status shows that limit
										// instead of the plain free-access text.
										if (mIsSpeedRestricted) {
											handleFinalSpeedUI();
										} else {
											mTerminal_status
													.setText(getResources()
															.getString(
																	R.string.terminal_internet_access_free));
										}
									}
								}
							});
				} else {
					IoosWorker.getInstance().setTerminalStatus(
							ApplicationUtil.getInstance().getDeviceId(
									ShowTerminalDetailActivity.this), service,
							mTerminal.getMac(), false,
							new ResultCallback() {

								@Override
								public void onResult(int code, Object data) {
									AppUtils.dismissLoading();
									if (code == 0) {
										hideContainerAnimation();
										mTerminal_status
												.setText(getResources()
														.getString(
																R.string.terminal_internet_access_not_free));
									}
								}

							});
				}
			}
		});
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void showContainerAnimation() {
		if (mShowAction == null) {
			// Scales height from 0 to full with the pivot at the top edge and width unchanged over
			// 300 ms, so the container unrolls downward; it is built once and reused.
			mShowAction = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f);
			mShowAction.setDuration(300);
			mShowAction.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// The container must be visible when the animation starts, or the growing view
					// would not be drawn.
					mControlContainer.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
		}
		mControlContainer.startAnimation(mShowAction);
	}

	private void hideContainerAnimation() {
		if (mHiddenAction == null) {
			mHiddenAction = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f);
			mHiddenAction.setDuration(300);
			mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// The view stays visible while it shrinks and becomes GONE only at the end, so
					// it stops taking layout space only after the animation finishes.
					mControlContainer.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mControlContainer.setVisibility(View.GONE);
				}
			});
		}

		mControlContainer.startAnimation(mHiddenAction);

	}

	private void getRule() {
		AppUtils.showLoadingView(ShowTerminalDetailActivity.this);
		IoosWorker.getInstance().getTerminal(
				ApplicationUtil.getInstance().getDeviceId(this), service,
				mMac, new ResultCallback() {

					@Override
					public void onResult(int code, Object data) {
						AppUtils.dismissLoading();
						if (code == 0) {
							Log.d("ender", "getRule succeed");
							HostResponse rsp = JSON.parseObject((String) data,
									HostResponse.class);
							mTerminal = rsp.getHost();
							mName.setText(AppUtils.getTerminalDisplayName(
									ShowTerminalDetailActivity.this, mTerminal));
							mSpeed.setText(String.valueOf(mTerminal.getSpeed()));
							long onTime = mTerminal.getOntime();
							// A null hour part means there are no hours to show, so the hour views
							// are hidden and the minute view's RIGHT_OF anchor is cleared with 0.
							if (AppUtils.getHoursPart(
									ShowTerminalDetailActivity.this, onTime) == null) {
								mTimeHour.setVisibility(View.INVISIBLE);
								mTimeHourUnit.setVisibility(View.INVISIBLE);
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeMinute
										.getLayoutParams();
								params.addRule(RelativeLayout.RIGHT_OF, 0);
							} else {
								mTimeHour
										.setText(AppUtils
												.getHoursPart(
														ShowTerminalDetailActivity.this,
														onTime));
							}
							mTimeMinute
									.setText(AppUtils
											.getMinutesPart(
													ShowTerminalDetailActivity.this,
													onTime));
							// A blacklisted terminal starts with the switch off and the control
							// container hidden; otherwise the switch is on and the container is
							// shown.
							if (mTerminal.isInblacklist()) {
								mSwitch.setChecked(false);
								mTerminal_status.setText(getResources()
										.getString(R.string.terminal_internet_access_not_free));
								mControlContainer.setVisibility(View.GONE);
							} else {
								mSwitch.setChecked(true);
								mTerminal_status
										.setText(getResources()
												.getString(
														R.string.terminal_internet_access_free));
								mControlContainer.setVisibility(View.VISIBLE);
							}
							mSpeed_progress.setMax(mMaxSpeed);
							// With a maximum of 1000 and ls 200, the label reads 200 plus the kbs
							// unit, the thumb sits at 200, and this status text replaces the
							// free-access text set above. An unrestricted terminal puts the thumb
							// at the maximum, which is the no-limit position.
							if (mTerminal.isRestrict_speed()) {
								mIsSpeedRestricted = true;
								mFinalSpeed = mTerminal.getLs();
								String speep_str = new StringBuilder(String
										.valueOf(mFinalSpeed)).append(mKbs)
										.toString();
								mSpeedStatus.setText(speep_str);
								mSpeed_progress.setProgress(mFinalSpeed);
								mTerminal_status.setText(new StringBuilder()
										.append(getString(R.string.terminal_internet_access_limit))
										.append(" ").append(speep_str));
							} else {
								mIsSpeedRestricted = false;
								mSpeed_progress.setProgress(mMaxSpeed);
							}
							// The listener is attached after the initial setProgress calls, so
							// loading the terminal neither fires onProgressChanged nor sends a
							// limit.
							mSpeed_progress
									.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

										@Override
										public void onStopTrackingTouch(
												SeekBar seekBar) {
											// A request goes out only when the drag ends, not on
											// every step of progress.
											limitSpeed(seekBar.getProgress());
										}

										@Override
										public void onStartTrackingTouch(
												SeekBar seekBar) {

										}

										@Override
										public void onProgressChanged(
												SeekBar seekBar, int progress,
												boolean fromUser) {
											// Only the exact maximum shows the no-limit label;
											// every other value is labelled as a rate.
											if (progress == mMaxSpeed) {
												mSpeedStatus
														.setText(getString(R.string.no_limit_speed));
											} else {
												mSpeedStatus
														.setText(new StringBuilder()
																.append(String
																		.valueOf(progress))
																.append(mKbs));
											}
											mCurSpeed = progress;
										}
									});

						}
					}
				});
	}

	/**
	 * Maps the seek bar value to the value sent and sets the restricted flag. With a maximum of
	 * 1000, a target of 1000 sends 0 and clears the flag, a target of 3 sends 5, and a target of
	 * 300 sends 300.
	 */
	private void limitSpeed(int target_speed) {
		mIsSpeedRestricted = true;
		if (target_speed == mMaxSpeed) {
			mFinalSpeed = 0;
			mIsSpeedRestricted = false;
		} else {
			if (target_speed <= 5) {
				mFinalSpeed = 5;
			} else {
				mFinalSpeed = target_speed;
			}
		}
		AppUtils.showLoadingView(ShowTerminalDetailActivity.this);
		IoosWorker.getInstance().setTerminalSpeed(
				ApplicationUtil.getInstance().getDeviceId(this), service, mMac,
				mFinalSpeed, new ResultCallback() {

					@Override
					public void onResult(int code, Object data) {
						AppUtils.dismissLoading();
						if (code == 0) {
							// The status text is updated only after the server accepts the new
							// limit.
							handleFinalSpeedUI();
						}
					}
				});
	}

	/**
	 * Builds the status text from mFinalSpeed. 0 gives the free-access text, and the floor value 5
	 * is written as a limit of 0 kbs. Any other value N is written as a limit of N kbs, so 300
	 * reads as the limit string, then " 300", then the unit.
	 */
	private void handleFinalSpeedUI() {
		if (mFinalSpeed == 0) {
			mTerminal_status.setText(getResources().getString(
					R.string.terminal_internet_access_free));
		} else if (mFinalSpeed == 5) {
			mTerminal_status.setText(new StringBuilder().append(
					getString(R.string.terminal_internet_access_limit)).append(
					" 0").append(mKbs));
		} else {
			mTerminal_status.setText(new StringBuilder()
					.append(getString(R.string.terminal_internet_access_limit))
					.append(" ").append(mFinalSpeed).append(mKbs));
		}
	}

}
