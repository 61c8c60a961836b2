/*
 * Checked-change listener that ignores every change, so toggling its switch leaves hideFlag and
 * all other activity state untouched.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class HiddenSwitchNoOpListener implements CompoundButton.OnCheckedChangeListener {

    final ConfigWifi2Activity activity;

    HiddenSwitchNoOpListener(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Intentionally empty
    }
}
