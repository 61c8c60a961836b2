/*
 * Colours the Sunday label on each click from sundayCheckBox: white when checked, otherwise the
 * repeat_gray_color resource.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class OnOffWifiSundayLabelColorListener implements View.OnClickListener {
    final OnOffWifiActivity activity;

    OnOffWifiSundayLabelColorListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the checkbox at click time, so the label follows its current value rather than a
        // stored copy.
        if (activity.sundayCheckBox.isChecked()) {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
