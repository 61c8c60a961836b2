/*
 * Moves the signal adjuster to level one on click by recording mode 1, taking the edge margin as
 * target, highlighting the adjuster image and starting the leftward move.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class AdjustWifiLevelOneListener implements View.OnClickListener {

    final AdjustWifiActivity adjustWifiActivity;

    AdjustWifiLevelOneListener(AdjustWifiActivity theActivity) {
        adjustWifiActivity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // A click while already at level one does nothing, so no repeated move starts.
        if (adjustWifiActivity.mode != 1) {
            adjustWifiActivity.mode = 1;
            adjustWifiActivity.targetMargin = adjustWifiActivity.edgeMargin;
            adjustWifiActivity.adjusterView.setImageResource(R.drawable.adjuster_focus);
            adjustWifiActivity.moveAdjusterLeft();
        }
    }
}
