/*
 * Starts the add-device flow by handing the main activity, its main service and a
 * VersionCheckCallback to the firmware version check, which then picks the setup screen.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.FirmwareVersionChecker;

class AddDeviceClickListener implements View.OnClickListener {
    final MainActivity activity;

    AddDeviceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        FirmwareVersionChecker.checkFirmwareVersion("1.21.0", this.activity, new VersionCheckCallback(this), this.activity.mainService);
    }
}
