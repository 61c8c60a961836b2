/*
 * Checks the chosen schedule, then copies the selected weekdays and the four picker values into
 * the activity's fields and calls saveSettings. Which checks apply depends on isStartTimeValid and
 * isTimeRangeSet, and a failed check either blocks silently or shows the time-is-over message.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class SurfingTimeSaveClickListener implements View.OnClickListener {

    final NewSetSurfingTimeActivity activity;

    SurfingTimeSaveClickListener(NewSetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // When the start time is valid, saving also needs checkTimeNotEqual. If that check fails,
        // nothing happens here.
        if (activity.isStartTimeValid()) {
            if (activity.checkTimeNotEqual()) {
                // The fields are assigned before saveSettings runs, in the same order in both
                // saving branches.
                activity.terminalId = activity.getWeekDays();
                activity.startHour = activity.startHourPicker.getValue();
                activity.startMinute = activity.startMinutePicker.getValue();
                activity.endHour = activity.endHourPicker.getValue();
                activity.endMinute = activity.endMinutePicker.getValue();
                activity.saveSettings();
            }
        } else if (activity.isTimeRangeSet()) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
        } else {
            activity.terminalId = activity.getWeekDays();
            activity.startHour = activity.startHourPicker.getValue();
            activity.startMinute = activity.startMinutePicker.getValue();
            activity.endHour = activity.endHourPicker.getValue();
            activity.endMinute = activity.endMinutePicker.getValue();
            activity.saveSettings();
        }
    }
}
