/*
 * Click handler that opens the activity's channel dialog through showChannelDialog; the clicked
 * view is not used.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class ConfigWifi25GFirstClickListener implements View.OnClickListener {
    final ConfigWifi25GActivity activity;
    ConfigWifi25GFirstClickListener(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChannelDialog();
    }
}
