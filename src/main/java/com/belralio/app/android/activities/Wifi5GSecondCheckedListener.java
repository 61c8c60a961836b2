package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

/**
 * Click handler that keeps fridayText's colour in line with fridayCheck. A checked box gives white
 * and an unchecked one gives repeat_gray_color, both taken from the activity's resources.
 */
class Wifi5GSecondCheckedListener implements View.OnClickListener {
    final OnOffWifi5GActivity activity;

    Wifi5GSecondCheckedListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The state is read on each click, so the colour follows the box's current value.
        if (activity.fridayCheck.isChecked()) {
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));

        }
    }
}
