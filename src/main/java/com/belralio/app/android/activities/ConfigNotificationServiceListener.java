/*
 * When the main service binds, stores it on the notification settings activity, then binds the
 * views, loads the settings and loads the device list, in that order, with the service set before
 * each step.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigNotificationServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final ConfigNotificationActivity activity;

    ConfigNotificationServiceListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService serviceArg) {
        activity.service = serviceArg;
        activity.bindViews();
        activity.loadSettings();
        activity.loadDeviceList();
    }
}
