/*
 * Checked-change listener that keeps an OnOffWifiActivity reference but does nothing when the
 * state changes.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class OnOffWifiNoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OnOffWifiActivity activity;

    OnOffWifiNoOpCheckedListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
