/*
 * Click listener that sets ConfigWanActivity's wanMode to 1, then selects the dynamic tab and
 * shows the dynamic-mode view.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {

    final ConfigWanActivity activity;

    ModeOneClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wanMode = 1;
        activity.selectDynamicTab();
        activity.showDynamicMode();
    }

}
