/*
 * Moves the signal adjuster to level three on click by recording mode 3, taking the far margin as
 * target, highlighting the adjuster image and starting the rightward move.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class AdjustWifiLevelThreeListener implements View.OnClickListener {

    final AdjustWifiActivity adjustWifiActivity;

    AdjustWifiLevelThreeListener(AdjustWifiActivity theActivity) {
        adjustWifiActivity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // A click while already at level three does nothing, so no repeated move starts.
        if (adjustWifiActivity.mode != 3) {
            adjustWifiActivity.mode = 3;
            adjustWifiActivity.targetMargin = adjustWifiActivity.farMargin;
            adjustWifiActivity.adjusterView.setImageResource(R.drawable.adjuster_focus);
            adjustWifiActivity.moveAdjusterRight();
        }
    }
}
