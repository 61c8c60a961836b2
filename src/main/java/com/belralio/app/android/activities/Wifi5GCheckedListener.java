package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

/**
 * Click handler on OnOffWifi5GActivity that recolours thursdayText to match thursdayCheck. The
 * text is white when the box is checked and repeat_gray_color when it is not.
 */
class Wifi5GCheckedListener implements View.OnClickListener {
    final OnOffWifi5GActivity activity;

    Wifi5GCheckedListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The checked state is read at click time, not tracked in a field.
        if (activity.thursdayCheck.isChecked()) {
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
