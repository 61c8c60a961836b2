/*
 * Click listener that sets wanMode to 4 before selecting the wireless tab and showing the router
 * list in ConfigWanActivity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ModeFourClickListener implements View.OnClickListener {

    final ConfigWanActivity activity;

    ModeFourClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wanMode = 4;
        activity.selectWirelessTab();
        activity.showRouterList();
    }

}
