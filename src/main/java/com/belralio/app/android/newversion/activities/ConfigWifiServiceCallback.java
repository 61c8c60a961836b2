/*
 * Runs once the base activity has bound MainService: it hands the service to the Wi-Fi
 * configuration activity and then calls onServiceReady.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class ConfigWifiServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final NewConfigWifiActivity activity;

    ConfigWifiServiceCallback(NewConfigWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // Set before onServiceReady so code run from it can pass activity.service on, as the
        // chained callbacks in this package do.
        activity.service = service;
        activity.onServiceReady();
    }
}
