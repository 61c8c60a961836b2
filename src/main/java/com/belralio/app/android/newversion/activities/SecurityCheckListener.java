/*
 * Mirrors the hide-SSID switch into the activity: checked stores 1 and unchecked stores 2.
 * ApInfoCallback compares the same field with 1 when it sets the switch from the router.
 */
package com.belralio.app.android.newversion.activities;

import android.widget.CompoundButton;

class SecurityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigWifi25GActivity activity;

    SecurityCheckListener(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.hideSsidFlag = 1;
        } else {
            activity.hideSsidFlag = 2;
        }
    }
}
