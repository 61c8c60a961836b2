package com.belralio.app.android.activities;

import android.widget.CompoundButton;

/**
 * Attached while the switch shows the router's state; it only redraws the LED views.
 */
class LedCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LedActivity activity;

    LedCheckedListener(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateLedUi(isChecked);
    }
}
