/*
 * Colors the Tuesday label white while the Tuesday box is checked, and repeat gray otherwise. The
 * box state is read on click, after the checkbox has already toggled itself.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class RepeatDay3ToggleListener implements View.OnClickListener {

    final NewSetSurfingTimeActivity activity;

    RepeatDay3ToggleListener(NewSetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.tuesdayBox.isChecked()) {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
