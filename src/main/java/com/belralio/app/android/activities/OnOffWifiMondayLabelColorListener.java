/*
 * Sets the Monday label colour on each click from mondayCheckBox: white when checked, otherwise
 * the repeat_gray_color resource.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class OnOffWifiMondayLabelColorListener implements View.OnClickListener {
    final OnOffWifiActivity activity;

    OnOffWifiMondayLabelColorListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the checkbox's state at click time, so the label stays in step however often it is
        // clicked.
        if (activity.mondayCheckBox.isChecked()) {
            activity.mondayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.mondayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
