/*
 * Opens SetSurfingTimeActivity for a result, passing the current weekdays, start and end hour and
 * minute, study percentage and terminal MAC as extras.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class TimeModeSettingsListener implements View.OnClickListener {
    final ConfigTimeModeActivity activity;

    TimeModeSettingsListener(ConfigTimeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置
        Intent intent = new Intent(activity, SetSurfingTimeActivity.class);
        intent.putExtra("week", activity.weekDays);
        intent.putExtra("sh", activity.startHour);
        intent.putExtra("sm", activity.startMinute);
        intent.putExtra("eh", activity.endHour);
        intent.putExtra("em", activity.endMinute);
        intent.putExtra("study_percentage", activity.studyPercent);
        intent.putExtra("terminal_mac", activity.terminalMac);
        // Request code 11 is the value a result handler in ConfigTimeModeActivity would check to
        // take back the edited schedule.
        activity.startActivityForResult(intent, 11);
    }
}
