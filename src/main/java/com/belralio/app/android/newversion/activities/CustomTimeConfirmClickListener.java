/*
 * Confirm-button handler for the custom-time screen. Depending on the activity's time checks, it
 * either copies the weekday selection and the four picker values into the activity's fields and
 * calls submit, or shows a time-is-over toast.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class CustomTimeConfirmClickListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    CustomTimeConfirmClickListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A past time is saved only when isEqualTimeInvalid also returns true; if it returns
        // false, the click does nothing.
        if (activity.isTimeInPast()) {
            if (activity.isEqualTimeInvalid()) {
                activity.limitTypeKey = activity.getWeekDays();
                activity.startHour = activity.startHourPicker.getValue();
                activity.startMinute = activity.startMinutePicker.getValue();
                activity.endHour = activity.endHourPicker.getValue();
                activity.endMinute = activity.endMinutePicker.getValue();
                activity.submit();
            }
        } else if (activity.isTimeChanged()) {
            // Not in the past but changed: the toast is shown and the screen stays open.
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
        } else {
            // Not in the past and not changed: the same fields are filled, in the same order as
            // above, before submit is called.
            activity.limitTypeKey = activity.getWeekDays();
            activity.startHour = activity.startHourPicker.getValue();
            activity.startMinute = activity.startMinutePicker.getValue();
            activity.endHour = activity.endHourPicker.getValue();
            activity.endMinute = activity.endMinutePicker.getValue();
            activity.submit();
        }
    }
}
