/*
 * Click listener that sets wanMode to 2, then selects the PPPoE tab and shows the PPPoE view.
 * ModeTwoClickListener behaves the same.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ModeTwoButtonListener implements View.OnClickListener {

    final ConfigWanActivity activity;

    ModeTwoButtonListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wanMode = 2;
        activity.selectPppoeTab();
        activity.showPppoeMode();
    }

}
