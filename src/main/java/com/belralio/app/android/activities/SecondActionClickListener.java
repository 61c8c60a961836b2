/*
 * Click handler whose only effect is to open ConfigWifi2Activity's bandwidth dialog through
 * showBandwidthDialog.
 */
package com.belralio.app.android.activities;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {

    final ConfigWifi2Activity activity;

    SecondActionClickListener(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.showBandwidthDialog();
    }
}
