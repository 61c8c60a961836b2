/*
 * Colours the Sunday label on each click from sundayCheck: white when checked, otherwise the
 * repeat_gray_color resource.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class Wifi5GSundayLabelColorListener implements View.OnClickListener {

    final OnOffWifi5GActivity activity;

    Wifi5GSundayLabelColorListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is read when the click arrives, so the colour always matches its current
        // value.
        if (activity.sundayCheck.isChecked()) {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
