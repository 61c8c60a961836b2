/*
 * Recolours the Wednesday label when clicked to match wednesdayCheckBox, white when checked and
 * the repeat_gray_color resource when unchecked.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class OnOffWifiWednesdayLabelColorListener implements View.OnClickListener {
    final OnOffWifiActivity activity;

    OnOffWifiWednesdayLabelColorListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checked state is read on each click rather than cached, so the label always shows
        // the box's present value.
        if (activity.wednesdayCheckBox.isChecked()) {
            activity.wednesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.wednesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
