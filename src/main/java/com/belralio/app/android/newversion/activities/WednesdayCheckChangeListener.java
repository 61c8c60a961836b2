/*
 * Click handler that recolors the Tuesday label from the Tuesday checkbox's state: white when
 * checked, the repeat gray color otherwise, read at click time.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class WednesdayCheckChangeListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    WednesdayCheckChangeListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tuesdayCheck.isChecked()) {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
