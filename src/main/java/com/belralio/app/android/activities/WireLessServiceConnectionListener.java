/*
 * After the service binds, stores it on ConfigWireLessActivity first, so initViews and restartScan
 * run with the service field already set.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class WireLessServiceConnectionListener implements BaseServiceActivity.ServiceReadyListener {

    final ConfigWireLessActivity activity;

    WireLessServiceConnectionListener(ConfigWireLessActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.restartScan();
    }
}
