/*
 * Fills ConfigTimeModeActivity from a successful host reply. It parses the JSON into HostResponse,
 * takes its LimitTime, and copies the time window, study percentage and weekday list into activity
 * fields and views. A non-zero status only hides the loading indicator. It then builds a weekday
 * label and hooks a TimeModeSeekBarListener to the progress bar; that listener reaches the
 * activity through this object.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.HostResponse;
import com.belralio.app.android.entities.LimitTime;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 按时上网模式响应监听器
 * 处理服务器返回的时间配置数据并更新UI显示
 */
class TimeModeResponseListener implements ResultCallback {
	/** 父Activity引用 */
	final ConfigTimeModeActivity activity;
	
	TimeModeResponseListener(ConfigTimeModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int status, Object response) {
		AppUtils.dismissLoading();
		if (status == 0) {
			HostResponse hostResp = JSON.parseObject((String) response,
					HostResponse.class);
			LogUtil.d((String) response);
			LimitTime lt = hostResp.getHost().getLt();
			
			// 更新UI显示
			activity.totalHours = lt.getFt() / 3600L;
			
			// totalHours uses integer division of ft by 3600. An ft of 90000 gives 25, so the
			// window is zeroed; 86400 gives 24 and keeps the reply's times.
			if (activity.totalHours <= 24.0) {
				activity.startHour = lt.getSh();
				activity.startMinute = lt.getSm();
				activity.endHour = lt.getEh();
				activity.endMinute = lt.getEm();
			} else {
				activity.startHour = 0;
				activity.startMinute = 0;
				activity.endHour = 0;
				activity.endMinute = 0;
			}
			
			// Each part is zero-padded to two digits, so 7, 5, 21, 0 shows as 07:05-21:00.
			activity.timeText.setText(String.format("%02d", activity.startHour)
					+ ":"
					+ String.format("%02d", activity.startMinute)
					+ "-"
					+ String.format("%02d", activity.endHour)
					+ ":"
					+ String.format("%02d", activity.endMinute));
			activity.studyPercent = lt.getSt();
			activity.updateTimeDisplay();
			
			
			// 更新星期显示
			activity.weekDays = lt.getWeek();
			// A non-null empty weekday array with an all-zero window counts as no schedule: the
			// enter button shows and the week/time block hides. A null array never takes this
			// branch.
			if (activity.weekDays != null
					&& activity.weekDays.length == 0 && activity.startHour == 0
							&& activity.startMinute == 0
							&& activity.endHour == 0
							&& activity.endMinute == 0) {
				activity.enterButton.setVisibility(View.VISIBLE);
				activity.weekTimeContainer.setVisibility(View.GONE);
			} else {
				activity.enterButton.setVisibility(View.GONE);
				activity.weekTimeContainer.setVisibility(View.VISIBLE);
				String weekMsg = activity.getString(R.string.week);
				
				// A null array, or an empty one with a non-zero window, gets the one-time label.
				if (activity.weekDays == null || activity.weekDays.length == 0) {
					weekMsg = activity.getString(R.string.only_once);
				} else if (activity.weekDays.length == 2
						&& activity.weekDays[0] == 0
						&& activity.weekDays[1] == 6) {
					// Only exactly [0, 6] in that order gets the weekend label.
					weekMsg = activity.getString(R.string.weekend);
				} else if (activity.weekDays.length == 5
						&& activity.weekDays[0] == 1
						&& activity.weekDays[1] == 2
						&& activity.weekDays[2] == 3
						&& activity.weekDays[3] == 4
						&& activity.weekDays[4] == 5) {
					// Only the exact ordered run 1 to 5 gets the working-day label; [2, 1, 3, 4,
					// 5] falls through to the per-day list.
					weekMsg = activity.getString(R.string.working_day);
				} else if (activity.weekDays.length == 7) {
					// Any seven-element array gets the every-day label without its values being
					// checked.
					weekMsg = activity.getString(R.string.evryday);
				} else {
					// Appends one label per entry to the week prefix in array order, so [1, 3]
					// adds one_zh then three_zh. Values outside 0 to 6 add nothing.
					for (int i = 0; i < activity.weekDays.length; i++) {
						switch (activity.weekDays[i]) {
						case 0:
							weekMsg += activity.getString(R.string.day);
							break;
						case 1:
							weekMsg += activity.getString(R.string.one_zh);
							break;
						case 2:
							weekMsg += activity.getString(R.string.two_zh);
							break;
						case 3:
							weekMsg += activity.getString(R.string.three_zh);
							break;
						case 4:
							weekMsg += activity.getString(R.string.four_zh);
							break;
						case 5:
							weekMsg += activity.getString(R.string.five_zh);
							break;
						case 6:
							weekMsg += activity.getString(R.string.six_zh);
							break;
						}
					}
				}
				
				activity.weekText.setText(weekMsg);
			}
			
			
			// The bar runs inverted to studyPercent: an st of 30 sets progress 70.
			activity.progressBar.setProgress(100 - activity.studyPercent);
			// A new seek-bar listener is installed on each successful reply, replacing the
			// previous one.
			activity.progressBar
					.setOnSeekBarChangeListener(new TimeModeSeekBarListener(this));
		}
	}
}
