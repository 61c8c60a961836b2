/*
 * Moves the adjuster to the middle level on click and picks the direction from the current mode:
 * from level three it moves left, from level one it moves right, and both end in mode 2 with the
 * center margin as target.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class AdjustWifiLevelTwoListener implements View.OnClickListener {

    final AdjustWifiActivity adjustWifiActivity;

    AdjustWifiLevelTwoListener(AdjustWifiActivity theActivity) {
        adjustWifiActivity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // Any other mode, including 2 itself, matches neither branch, so a click on the current
        // level changes nothing.
        if (adjustWifiActivity.mode == 3) {
            adjustWifiActivity.targetMargin = adjustWifiActivity.centerMargin;
            adjustWifiActivity.adjusterView.setImageResource(R.drawable.adjuster_focus);
            adjustWifiActivity.mode = 2;
            adjustWifiActivity.moveAdjusterLeft();
        } else if (adjustWifiActivity.mode == 1) {
            adjustWifiActivity.targetMargin = adjustWifiActivity.centerMargin;
            adjustWifiActivity.adjusterView.setImageResource(R.drawable.adjuster_focus);
            adjustWifiActivity.mode = 2;
            adjustWifiActivity.moveAdjusterRight();
        }
    }
}
