/*
 * Recolours the Friday label after a click so it matches fridayCheckBox: white when checked, the
 * repeat_gray_color resource when not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class OnOffWifiFridayLabelColorListener implements View.OnClickListener {
    final OnOffWifiActivity activity;

    OnOffWifiFridayLabelColorListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is read when the click arrives rather than tracked here, so the colour
        // always follows its current value, even on repeated clicks.
        if (activity.fridayCheckBox.isChecked()) {
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
