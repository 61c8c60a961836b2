/*
 * Shows one network terminal's rule, taken from the JSON in the "rule_object" extra, and lets the
 * user switch its mode, rename it and open the related configuration screens. Once MainService
 * binds, setupViews wires every click handler and getRule fetches the host record through
 * IoosWorker to fill in the speed, online time, limit tips and mode checkmarks. The three mode
 * selectors send setTerminalMode and change mCurMode and the icons only when the call returns code
 * 0. Each child screen is started with REFRESH_PAGE, and its return triggers getRule again.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.ApplicationUtil;
import com.belralio.app.android.entities.HostResponse;
import com.belralio.app.android.entities.HostRsp;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.ioos.IoosWorker;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class ShowTerminalActivity extends BaseActivity {
	/**
	 * Request code shared by every child screen started here; onActivityResult reloads on it
	 * whatever the result code.
	 */
	private static final int REFRESH_PAGE = 11;
	private RelativeLayout mModeFreeContainer;
	private RelativeLayout mModeStudyContainer;
	private RelativeLayout mModeTimeContainer;
	private RelativeLayout mModeFreeSelectContainer;
	private RelativeLayout mModeStudySelectContainer;
	private RelativeLayout mModeTimeSelectContainer;
	private RelativeLayout mHisotryContainer;
	private ImageView mModeFreeChecked;
	private ImageView mModeStudyChecked;
	private ImageView mModeTimeChecked;
	private ImageView mSpeedIcon;
	private LinearLayout mDetailContainer;
	private TextView mTimeHour;
	private TextView mTimeHourUnit;
	private TextView mTimeMinute;
	private TextView mSpeed;
	private TextView mSpeedText;
	private TextView mFreeModeTips;
	private TextView mName;
	private Terminal mTerminal;
	private long mOnTime;
	private int mDeviceId;
	/**
	 * Limit-mode array ("lm") from the last successful getRule; it stays null until the first load
	 * finishes and is handed to ConfigFreeModeActivity.
	 */
	private int[] mLimitModes;
	private int mCurSpeed;
	/**
	 * Current mode as the icon helpers map it (0 free, 1 study, 2 time); the select handlers use
	 * it to skip a request for the mode already active.
	 */
	private int mCurMode;
	/**
	 * View id that the layout originally anchors the minute text to the right of, saved so getRule
	 * can restore it after clearing the anchor.
	 */
	private int mMinuteAnchor;
	/**
	 * Copied once in onCreate; the mode and name requests use it, while the intents read
	 * mTerminal.getMac() again.
	 */
	private String mMac;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_terminal);
		mDeviceId = ApplicationUtil.getInstance().getDeviceId(this);
		// The extra must hold a parsable Terminal, because the next line dereferences the result.
		mTerminal = JSON.parseObject(getIntent().getStringExtra("rule_object"),
				Terminal.class);
		mMac = mTerminal.getMac();

		// Views and the first rule load wait until the service is connected, because every
		// IoosWorker call passes service.
		serviceListener = new ServiceReadyListener() {

			@Override
			public void onServiceBound(MainService service) {
				ShowTerminalActivity.this.service = service;
				setupViews();
				getRule();
			}
		};
	}

	private void setupViews() {

		mTimeHour = (TextView) findViewById(R.id.time_hour);
		mTimeHourUnit = (TextView) findViewById(R.id.time_hour_unit);
		mTimeMinute = (TextView) findViewById(R.id.time_minute);
		// Reads the RIGHT_OF rule before getRule changes it; RelativeLayout stores 0 there when no
		// anchor is set.
		mMinuteAnchor = ((RelativeLayout.LayoutParams) mTimeMinute
				.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF];
		mFreeModeTips = (TextView) findViewById(R.id.mode_free_tips);
		mSpeed = (TextView) findViewById(R.id.speed);
		mSpeedText = (TextView) findViewById(R.id.speed_text);
		mDetailContainer = (LinearLayout) findViewById(R.id.detail_container);
		mModeFreeContainer = (RelativeLayout) findViewById(R.id.container_free);
		mModeFreeSelectContainer = (RelativeLayout) findViewById(R.id.container_free_select);
		mModeStudyContainer = (RelativeLayout) findViewById(R.id.container_study);
		mModeStudySelectContainer = (RelativeLayout) findViewById(R.id.container_study_select);
		mModeTimeContainer = (RelativeLayout) findViewById(R.id.container_time);
		mModeTimeSelectContainer = (RelativeLayout) findViewById(R.id.container_time_select);
		mHisotryContainer = (RelativeLayout) findViewById(R.id.history_apps);
		mModeFreeChecked = (ImageView) findViewById(R.id.mode_free_checked);
		mModeStudyChecked = (ImageView) findViewById(R.id.mode_study_checked);
		mModeTimeChecked = (ImageView) findViewById(R.id.mode_time_checked);
		mSpeedIcon = (ImageView) findViewById(R.id.speed_icon);

		mDetailContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShowTerminalActivity.this,
						ShowTerminalDetailActivity.class);
				// The detail screen gets the whole terminal as JSON plus its MAC separately.
				intent.putExtra("rule_object",
						JSON.toJSONString(mTerminal));
				intent.putExtra("terminal_mac", mTerminal.getMac());
				startActivityForResult(intent, REFRESH_PAGE);
			}
		});

		mModeFreeContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShowTerminalActivity.this,
						ConfigFreeModeActivity.class);
				intent.putExtra("terminal_mac", mTerminal.getMac());
				// Passes whatever getRule last loaded, so a tap before the first load sends null.
				intent.putExtra("limit_modes", mLimitModes);
				startActivityForResult(intent, REFRESH_PAGE);
			}
		});

		mModeFreeSelectContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The loading view is dismissed on any result code, but the mode and checkmarks
				// change only on success, so a failed request leaves the previous selection shown.
				if (mCurMode != 0) {
					AppUtils.showLoadingView(ShowTerminalActivity.this);
					IoosWorker.getInstance().setTerminalMode(mDeviceId, service, mMac,
							0, new ResultCallback() {

								@Override
								public void onResult(int code, Object data) {
									AppUtils.dismissLoading();
									if (code == 0) {
										mCurMode = 0;
										setupModeFreeIcon();
									}
								}
							});
				}
			}
		});

		mModeStudyContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShowTerminalActivity.this,
						ConfigStudyModeActivity.class);
				intent.putExtra("terminal_mac", mTerminal.getMac());
				startActivityForResult(intent, REFRESH_PAGE);
			}
		});

		mModeStudySelectContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern as the free selector, with mode 1 and the study icon.
				if (mCurMode != 1) {
					AppUtils.showLoadingView(ShowTerminalActivity.this);
					IoosWorker.getInstance().setTerminalMode(mDeviceId, service, mMac,
							1, new ResultCallback() {

								@Override
								public void onResult(int code, Object data) {
									AppUtils.dismissLoading();
									if (code == 0) {
										mCurMode = 1;
										setupModeStudyIcon();
									}
								}
							});
				}
			}
		});

		mModeTimeContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShowTerminalActivity.this,
						ConfigTimeModeActivity.class);
				intent.putExtra("terminal_mac", mTerminal.getMac());
				startActivityForResult(intent, REFRESH_PAGE);
			}
		});

		mModeTimeSelectContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern with mode 2 and the time icon.
				if (mCurMode != 2) {
					AppUtils.showLoadingView(ShowTerminalActivity.this);
					IoosWorker.getInstance().setTerminalMode(mDeviceId, service, mMac,
							2, new ResultCallback() {

								@Override
								public void onResult(int code, Object data) {
									AppUtils.dismissLoading();
									if (code == 0) {
										mCurMode = 2;
										setupModeTimeIcon();
									}
								}
							});
				}
			}
		});

		mHisotryContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShowTerminalActivity.this,
						ShowHistoryAppsActivity.class);
				intent.putExtra("terminal_mac", mTerminal.getMac());
				startActivityForResult(intent, REFRESH_PAGE);
			}
		});

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mName = (TextView) findViewById(R.id.name);
		mName.setText(AppUtils.getTerminalDisplayName(this, mTerminal));
		ImageView edit = (ImageView) findViewById(R.id.edit);
		// Used only as the inflate root so the dialog layout's parameters resolve; the layout is
		// not attached to it.
		LinearLayout container = (LinearLayout) findViewById(R.id.container_1);

		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showEditTerminalNameDialog(container);
			}
		});
	}

	/**
	 * Each of the three icon helpers checks exactly one mode and unchecks the other two, so the
	 * last helper called decides the display.
	 */
	private void setupModeFreeIcon() {
		mModeFreeChecked.setImageResource(R.drawable.ic_semi_checked);
		mModeStudyChecked.setImageResource(R.drawable.ic_semi_unchecked);
		mModeTimeChecked.setImageResource(R.drawable.ic_semi_unchecked);
	}

	private void setupModeStudyIcon() {
		mModeFreeChecked.setImageResource(R.drawable.ic_semi_unchecked);
		mModeStudyChecked.setImageResource(R.drawable.ic_semi_checked);
		mModeTimeChecked.setImageResource(R.drawable.ic_semi_unchecked);
	}

	private void setupModeTimeIcon() {
		mModeFreeChecked.setImageResource(R.drawable.ic_semi_unchecked);
		mModeStudyChecked.setImageResource(R.drawable.ic_semi_unchecked);
		mModeTimeChecked.setImageResource(R.drawable.ic_semi_checked);
	}

	/**
	 * Builds a rename dialog pre-filled with the name currently shown, with the cursor placed
	 * after the existing text.
	 */
	private void showEditTerminalNameDialog(ViewGroup root) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = this.getLayoutInflater().inflate(
				R.layout.edit_remark_name, root, false);
		final EditText mark_name = (EditText) view.findViewById(R.id.name);
		mark_name.setText(mName.getText() == null ? "" : mName.getText());
		mark_name.setSelection(mark_name.getText() == null
				|| mark_name.getText() == null ? 0 : mark_name.getText()
				.length());
		builder.setView(view);
		builder.setTitle(getResources().getString(R.string.edit_remark_name));
		builder.setPositiveButton(getResources().getString(R.string.confirm),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = mark_name.getText().toString();
						// An empty name only shows a toast; the positive button still closes the
						// dialog, so the user has to reopen it.
						if (name.isEmpty()) {
							AppUtils.showToastMessage(
									ShowTerminalActivity.this,
									false,
									getResources().getString(
											R.string.terminal_name_invalid));
						} else {
							AppUtils.showLoadingView(ShowTerminalActivity.this);
							// The name goes through Uri.encode before IoosWorker sends it.
							IoosWorker.getInstance().setTerminalName(mDeviceId, service, mMac,
									Uri.encode(name, "UTF-8"),
									new ResultCallback() {

										@Override
										public void onResult(int code,
												Object data) {
											AppUtils.dismissLoading();
											// Success needs two checks: the transport code here
											// and the error field of the parsed IoosResponse
											// below.
											if (code == 0) {
												Log.d("ender",
														"setTerminalName succeed");
												IoosResponse rsp = JSON
														.parseObject(
																(String) data,
																IoosResponse.class);
												if (rsp.getError() == 0) {
													// The label gets the raw text typed, not the encoded
													// form that was sent.
													mName.setText(mark_name
															.getText()
															.toString());
												}
											}
										}
									});
						}
					}
				});

		builder.show();
	}

	/**
	 * Reloads the host record and redraws the page; on a non-zero code only the loading view is
	 * dismissed and every view keeps its old values.
	 */
	private void getRule() {
		AppUtils.showLoadingView(this);
		IoosWorker.getInstance().getTerminal(mDeviceId, service, mMac,
				new ResultCallback() {

					@Override
					public void onResult(int code, Object data) {
						AppUtils.dismissLoading();
						if (code == 0) {
							Log.d("ender", "getRule succeed");
							HostResponse rsp = JSON.parseObject(
									(String) data, HostResponse.class);
							HostRsp hostRsp = rsp.getHost();
							// The tip text combines the app's full list of limit models with the
							// "lm" modes this host has.
							mLimitModes = hostRsp.getLm();
							List<LimitModel> modes = app
									.getLimitModels();
							mFreeModeTips.setText(AppUtils.getLimitText(
									ShowTerminalActivity.this, modes,
									mLimitModes));

							mCurSpeed = hostRsp.getSpeed();
							mSpeed.setText(String.valueOf(mCurSpeed));

							mOnTime = hostRsp.getOntime();
							// A null hours part means no hour figure: the hour views are hidden
							// and RIGHT_OF is set to 0, which removes the anchor so the minutes
							// move left into the free space. Otherwise the saved mMinuteAnchor is
							// put back, so a later load with hours lays the minutes out as the
							// original layout did.
							if (AppUtils.getHoursPart(
									ShowTerminalActivity.this, mOnTime) == null) {
								mTimeHour.setVisibility(View.INVISIBLE);
								mTimeHourUnit.setVisibility(View.INVISIBLE);
								((RelativeLayout.LayoutParams) mTimeMinute
										.getLayoutParams()).addRule(
										RelativeLayout.RIGHT_OF, 0);
							} else {
								mTimeHour.setVisibility(View.VISIBLE);
								mTimeHourUnit.setVisibility(View.VISIBLE);
								((RelativeLayout.LayoutParams) mTimeMinute
										.getLayoutParams()).addRule(
										RelativeLayout.RIGHT_OF, mMinuteAnchor);
								mTimeHour
										.setText(AppUtils
												.getHoursPart(
														ShowTerminalActivity.this,
														mOnTime));
							}
							// The minutes part is shown in both cases.
							mTimeMinute
									.setText(AppUtils.getMinutesPart(
											ShowTerminalActivity.this, mOnTime));

							mCurMode = hostRsp.getMode();
							// A mode outside 0 to 2 matches no case and leaves the checkmarks as
							// they were.
							switch (mCurMode) {
							case 0:
								setupModeFreeIcon();
								break;
							case 1:
								setupModeStudyIcon();
								break;
							case 2:
								setupModeTimeIcon();
								break;
							}

							// When speed is restricted the label reads limit_speed, then the "ls"
							// value, then the kbs unit, in the reminder color with a red icon;
							// otherwise it shows the plain current-speed label in blue.
							if (hostRsp.isRestrict_speed()) {
								mSpeedIcon
										.setImageResource(R.drawable.ic_speed_red);
								mSpeedText
										.setText(getString(R.string.limit_speed)
												+ hostRsp.getLs()
												+ getString(R.string.kbs));
								mSpeedText.setTextColor(getResources()
										.getColor(R.color.reminder_dot));
							} else {
								mSpeedIcon
										.setImageResource(R.drawable.ic_speed_blue);
								mSpeedText.setText(getString(R.string.cur_speed));
								mSpeedText.setTextColor(getResources()
										.getColor(R.color.btn_blue));
							}
						}
					}
				});

	}

	/**
	 * Every child started with REFRESH_PAGE causes a full reload on return, including when it was
	 * cancelled, so changes made there show up here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REFRESH_PAGE) {
			getRule();
		}
	};
}
