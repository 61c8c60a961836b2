/*
 * Click handler that recolors the Thursday label from the Thursday checkbox's state: white when
 * checked, the repeat gray color otherwise, read at click time.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class FridayCheckChangeListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    FridayCheckChangeListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.thursdayCheck.isChecked()) {
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
