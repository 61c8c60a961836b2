/*
 * On click, runs FirmwareVersionChecker against version string 1.21.0 with the activity's service.
 * ConfigChannelLaunchCallback then either opens channel configuration or shows a warning.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.FirmwareVersionChecker;

class ChannelConfigClickListener implements View.OnClickListener {
    final NetworkOptActivity activity;

    ChannelConfigClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FirmwareVersionChecker.checkFirmwareVersion("1.21.0",
                activity, new ConfigChannelLaunchCallback(this), activity.service);
    }
}
