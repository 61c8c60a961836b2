/*
 * Only hides the main activity's Wi-Fi tips when the attached view is clicked; it starts no
 * refresh.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideWifiTips();
    }
}
