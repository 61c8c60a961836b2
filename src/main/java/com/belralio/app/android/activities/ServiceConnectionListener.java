/*
 * Once the service is bound, stores it on ConfigWifiActivity and only then calls fetchWifiInfo, so
 * the service field is set when the fetch runs.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ServiceConnectionListener implements BaseServiceActivity.ServiceReadyListener {

    final ConfigWifiActivity activity;

    ServiceConnectionListener(ConfigWifiActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.fetchWifiInfo();
    }
}
