/*
 * Checked-change listener that keeps an OnOffWifi5GActivity reference but does nothing when the
 * state changes.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class Wifi5GNoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OnOffWifi5GActivity activity;

    Wifi5GNoOpCheckedListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
