/*
 * Click handler that recolors the Wednesday label from the Wednesday checkbox's state: white when
 * checked, the repeat gray color otherwise, read at click time.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class ThursdayCheckChangeListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    ThursdayCheckChangeListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.wednesdayCheck.isChecked()) {
            activity.wednesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.wednesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
