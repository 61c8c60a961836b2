/*
 * Colors the Sunday label white while the Sunday box is checked, and repeat gray otherwise. The
 * box state is read when the click fires, after the checkbox has already toggled itself.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class RepeatDay1ToggleListener implements View.OnClickListener {

    final NewSetSurfingTimeActivity activity;

    RepeatDay1ToggleListener(NewSetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.sundayBox.isChecked()) {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
