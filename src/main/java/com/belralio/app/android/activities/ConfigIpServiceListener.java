/*
 * Once the main service binds, stores it on the IP config activity and then starts the IP settings
 * fetch, so the fetch runs with the service already set.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigIpServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final ConfigIpActivity activity;

    ConfigIpServiceListener(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService serviceArg) {
        activity.service = serviceArg;
        activity.fetchIpConfig();
    }
}
