/*
 * Checked-change listener whose handler does nothing, so toggling the control it is attached to
 * changes no activity state.
 */
package com.belralio.app.android.newversion.activities;

import android.widget.CompoundButton;

class NoopCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigWifi25GActivity activity;

    NoopCheckedChangeListener(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
