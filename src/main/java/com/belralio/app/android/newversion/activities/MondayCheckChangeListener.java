/*
 * Click handler that recolors the Sunday label from the Sunday checkbox's state: white when
 * checked, the repeat gray color otherwise, read at click time.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class MondayCheckChangeListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    MondayCheckChangeListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sundayCheck.isChecked()) {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
