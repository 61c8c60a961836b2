/*
 * Sets the Tuesday label colour on each click from tuesdayCheck: white when checked,
 * repeat_gray_color when not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

/**
 * 设置周二的title颜色
 */
class Wifi5GTuesdayLabelColorListener implements View.OnClickListener {
    final OnOffWifi5GActivity activity;

    Wifi5GTuesdayLabelColorListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is read at click time, so the colour follows its present state however many
        // clicks came before.
        if (activity.tuesdayCheck.isChecked()) {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
