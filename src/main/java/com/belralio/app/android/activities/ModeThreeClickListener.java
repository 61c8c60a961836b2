/*
 * Click listener that sets wanMode to 3, then selects the static tab and shows the static mode.
 * Its behaviour matches ModeThreeButtonListener.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ModeThreeClickListener implements View.OnClickListener {
    final ConfigWanActivity activity;

    ModeThreeClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wanMode = 3;
        activity.selectStaticTab();
        activity.showStaticMode();
    }
}
