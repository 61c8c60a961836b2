/*
 * Click handler that closes ConfigWifiActivity by calling finish, with no save or confirmation
 * step.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigWifiFinishListener implements View.OnClickListener {

    final ConfigWifiActivity activity;

    ConfigWifiFinishListener(ConfigWifiActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
