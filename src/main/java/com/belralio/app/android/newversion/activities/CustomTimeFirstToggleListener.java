/*
 * Click handler that recolors fridayText to match fridayCheck: white when the box is checked and
 * repeat_gray_color otherwise.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class CustomTimeFirstToggleListener implements View.OnClickListener {
    final NewCustomTimeActivity activity;

    CustomTimeFirstToggleListener(NewCustomTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The color follows the checkbox's state at click time, whichever view the listener is
        // attached to.
        if (activity.fridayCheck.isChecked()) {
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
