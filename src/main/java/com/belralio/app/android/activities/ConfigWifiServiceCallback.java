/*
 * Service-ready callback for ConfigWifi2Activity. The bound MainService is stored in
 * activity.service before fetchWifiInfo runs, so service is already set when the fetch starts.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigWifiServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final ConfigWifi2Activity activity;

    ConfigWifiServiceCallback(ConfigWifi2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.fetchWifiInfo();
    }
}
