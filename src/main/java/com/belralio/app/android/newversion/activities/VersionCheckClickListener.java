/*
 * On click, checks the router firmware against the fixed version string 1.23.0 through
 * FirmwareVersionChecker, passing the activity's service and a VersionCheckCallback that decides
 * whether page 1 opens.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.utils.FirmwareVersionChecker;

class VersionCheckClickListener implements View.OnClickListener {
    final RouterAnlyLlActivity activity;

    VersionCheckClickListener(RouterAnlyLlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String version;
        version = "1.23.0";
        FirmwareVersionChecker.checkFirmwareVersion(version, activity
                , new VersionCheckCallback(this), activity.service);
    }
}
