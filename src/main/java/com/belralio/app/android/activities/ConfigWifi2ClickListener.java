/*
 * Click listener that calls showWifiDialog on ConfigWifi2Activity for every tap, whichever view
 * was clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigWifi2ClickListener implements View.OnClickListener {

    final ConfigWifi2Activity activity;

    ConfigWifi2ClickListener(ConfigWifi2Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.showWifiDialog();
    }

}
