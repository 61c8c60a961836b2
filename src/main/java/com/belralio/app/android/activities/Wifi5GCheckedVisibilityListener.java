/*
 * Ties a compound button's checked state to whether OnOffWifi5GActivity's timeArea is shown.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.CompoundButton;

class Wifi5GCheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final OnOffWifi5GActivity activity;

    Wifi5GCheckedVisibilityListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking only reveals the time area. Unchecking hides it with GONE and then calls
        // saveAlways, so only the switch-off path starts a save.
        if (isChecked) {
            activity.timeArea.setVisibility(View.VISIBLE);
        } else {
            activity.timeArea.setVisibility(View.GONE);
            activity.saveAlways();
        }
    }
}
