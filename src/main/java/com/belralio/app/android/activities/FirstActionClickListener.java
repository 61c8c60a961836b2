/*
 * Click handler whose only effect is to open ConfigWifi2Activity's channel dialog through
 * showChannelDialog.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {

    final ConfigWifi2Activity activity;

    FirstActionClickListener(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.showChannelDialog();
    }
}
