/*
 * Closes the Wi-Fi adjustment screen when the attached view is clicked, by finishing the activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class AdjustWifiCloseListener implements View.OnClickListener {

    final AdjustWifiActivity adjustWifiActivity;

    AdjustWifiCloseListener(AdjustWifiActivity theActivity) {
        adjustWifiActivity = theActivity;
    }

    @Override
    public void onClick(View v) {
        adjustWifiActivity.finish();
    }
}
