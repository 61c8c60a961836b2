/*
 * Keeps the Saturday label's colour in line with saturdayCheckBox on each click: white when
 * checked, repeat_gray_color when not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class OnOffWifiSaturdayLabelColorListener implements View.OnClickListener {
    final OnOffWifiActivity activity;

    OnOffWifiSaturdayLabelColorListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is read afresh on every click, so the colour never drifts from its current
        // state.
        if (activity.saturdayCheckBox.isChecked()) {
            activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
