/*
 * Sets the Tuesday label colour on each click from tuesdayCheckBox: white when checked,
 * repeat_gray_color when not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class OnOffWifiTuesdayLabelColorListener implements View.OnClickListener {
    final OnOffWifiActivity activity;

    OnOffWifiTuesdayLabelColorListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is read at click time, so the colour matches its current state whatever
        // happened before.
        if (activity.tuesdayCheckBox.isChecked()) {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
