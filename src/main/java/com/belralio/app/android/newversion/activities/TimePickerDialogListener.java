/*
 * Confirms a picked time for ShowAppActivity. It writes the time to the chosen TextView and parses
 * the time range again. It then calls confirmTimeLimit, unless start equals end at a time other
 * than 00:00, in which case it shows an error toast.
 */
package com.belralio.app.android.newversion.activities;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class TimePickerDialogListener implements DialogInterface.OnClickListener {
    final ShowAppActivity activity;
    final TextView view;
    final TimePicker picker;

    TimePickerDialogListener(ShowAppActivity activity, TextView view, TimePicker picker) {
        this.activity = activity;
        this.view = view;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Zero-padding gives an HH:mm string, so 9 and 5 become 09:05.
        view.setText(
                String.format("%02d", picker.getCurrentHour()) + ":" + String.format("%02d", picker.getCurrentMinute()));
        activity.parseTimeRange();
        int sh = Integer.valueOf(activity.startHour);
        int sm = Integer.valueOf(activity.startMinute);
        int eh = Integer.valueOf(activity.endHour);
        int em = Integer.valueOf(activity.endMinute);

        // Equal times are accepted only as 00:00 to 00:00; for example, 08:30 to 08:30 shows
        // time_error_equal, while 08:30 to 09:00 is confirmed.
        if (sh == eh && sm == em) {
            if (sh == 0 && sm == 0) {
                activity.confirmTimeLimit();
            } else {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_error_equal));
            }
        } else {
            activity.confirmTimeLimit();
        }
    }
}
