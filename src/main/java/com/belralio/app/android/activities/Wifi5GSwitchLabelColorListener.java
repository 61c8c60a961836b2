/*
 * Despite the class name, it recolours the Saturday label on click from saturdayCheck: white when
 * checked, the repeat_gray_color resource when unchecked.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

/**
 * 设置周六的titile颜色
 */
class Wifi5GSwitchLabelColorListener implements View.OnClickListener {
    final OnOffWifi5GActivity activity;

    Wifi5GSwitchLabelColorListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read afresh on each click, so the label never drifts from the checkbox.
        if (activity.saturdayCheck.isChecked()) {
            activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
