/*
 * Click handler that closes ConfigWifi25GActivity by calling its finish method, whatever view was
 * clicked.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ConfigWifi25GFinishClickListener implements View.OnClickListener {
    final ConfigWifi25GActivity activity;
    ConfigWifi25GFinishClickListener(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
