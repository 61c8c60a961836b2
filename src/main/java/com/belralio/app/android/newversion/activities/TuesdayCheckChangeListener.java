/*
 * Click handler that recolors the Monday label from the Monday checkbox's state: white when
 * checked, the repeat gray color otherwise, read at click time.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class TuesdayCheckChangeListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    TuesdayCheckChangeListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mondayCheck.isChecked()) {
            activity.mondayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.mondayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
