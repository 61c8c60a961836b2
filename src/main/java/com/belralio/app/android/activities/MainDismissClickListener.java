/*
 * Hides the main activity's Wi-Fi tips on click, without opening the configuration screen.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideWifiTips();
    }
}
