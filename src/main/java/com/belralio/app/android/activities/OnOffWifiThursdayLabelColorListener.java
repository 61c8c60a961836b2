/*
 * Recolours the Thursday label on click to match thursdayCheckBox, using white when checked and
 * the repeat_gray_color resource otherwise.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class OnOffWifiThursdayLabelColorListener implements View.OnClickListener {
    final OnOffWifiActivity activity;

    OnOffWifiThursdayLabelColorListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is taken from the checkbox when the click arrives, so any number of clicks
        // leaves label and box in step.
        if (activity.thursdayCheckBox.isChecked()) {
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
