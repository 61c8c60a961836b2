/*
 * Ties a compound button's checked state to whether OnOffWifiActivity's timeAreaLayout is shown.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.CompoundButton;

class OnOffWifiCheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final OnOffWifiActivity activity;

    OnOffWifiCheckedVisibilityListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking only reveals the time area and saves nothing. Unchecking hides it with GONE and
        // then calls saveWithoutTime, so only the switch-off path starts a save.
        if (isChecked) {
            activity.timeAreaLayout.setVisibility(View.VISIBLE);
        } else {
            activity.timeAreaLayout.setVisibility(View.GONE);
            activity.saveWithoutTime();
        }
    }
}
