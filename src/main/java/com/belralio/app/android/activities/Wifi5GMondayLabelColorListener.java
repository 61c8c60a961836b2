/*
 * Sets the Monday label colour on each click from mondayCheck: white when checked, otherwise the
 * repeat_gray_color resource.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class Wifi5GMondayLabelColorListener implements View.OnClickListener {
    final OnOffWifi5GActivity activity;

    Wifi5GMondayLabelColorListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is read at click time, so the label follows its present state however often
        // it is clicked.
        if (activity.mondayCheck.isChecked()) {
            activity.mondayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.mondayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
