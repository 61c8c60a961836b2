/*
 * Runs when the main service is bound for the Wi-Fi settings screen. It stores the service on the
 * activity before calling loadRouterInfo, so the router query starts with the field set.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class ConfigServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final ConfigWifi25GActivity activity;

    ConfigServiceCallback(ConfigWifi25GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService mainService) {
        activity.service = mainService;
        activity.loadRouterInfo();
    }
}
