/*
 * On service binding, stores the main service on the port configuration activity, initialises its
 * views, then refreshes the devices; the service is assigned before either call.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigPortServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final ConfigPortActivity activity;

    ConfigPortServiceListener(ConfigPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService serviceArg) {
        activity.service = serviceArg;
        activity.initViews();
        activity.refreshDevices();
    }
}
