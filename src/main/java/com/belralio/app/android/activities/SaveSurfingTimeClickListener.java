/*
 * Validates and saves the surfing-time schedule. When isTimeNotPassed is true, the save also needs
 * checkTimesNotEqual; otherwise it needs isTimeChanged to be false, and if it is true the
 * time_is_over toast is shown instead. Either way, a save first copies the week string and the
 * four picker values into the activity's fields and then calls saveSettings.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

//上网时间设置
class SaveSurfingTimeClickListener implements View.OnClickListener
{
	final SetSurfingTimeActivity activity;

	SaveSurfingTimeClickListener(SetSurfingTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.isTimeNotPassed())
		{
			// When checkTimesNotEqual is false, nothing is saved and this listener shows no
			// message.
			if (activity.checkTimesNotEqual())
			{
				activity.requestTag = activity.buildWeekString();
				activity.startHour = activity.startHourPicker.getValue();
				activity.startMinute = activity.startMinutePicker.getValue();
				activity.endHour = activity.endHourPicker.getValue();
				activity.endMinute = activity.endMinutePicker.getValue();
				activity.saveSettings();
			}
		} else
		{
			if (activity.isTimeChanged())// 弹窗提示当前设备时间过老，不能设置
			{
				AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
			} else
			{
				activity.requestTag = activity.buildWeekString();
				activity.startHour = activity.startHourPicker.getValue();
				activity.startMinute = activity.startMinutePicker.getValue();
				activity.endHour = activity.endHourPicker.getValue();
				activity.endMinute = activity.endMinutePicker.getValue();
				activity.saveSettings();
			}
		}
	}
}
