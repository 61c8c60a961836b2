package com.belralio.app.android.activities;

import android.widget.CompoundButton;

/**
 * A change the user makes is sent to the router.
 */
class LedSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final LedActivity activity;

    LedSwitchListener(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.toggleLed(isChecked);
    }
}
