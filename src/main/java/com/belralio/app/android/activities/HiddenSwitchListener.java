/*
 * Maps a switch's checked state onto ConfigWifi2Activity.hideFlag, storing 1 when checked and 2
 * when unchecked. ApInfoHighCallback treats 1 as hidden and anything else as shown.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class HiddenSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final ConfigWifi2Activity activity;

    HiddenSwitchListener(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.hideFlag = 1;
        } else {
            activity.hideFlag = 2;
        }
    }
}
