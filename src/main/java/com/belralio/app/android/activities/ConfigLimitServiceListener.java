/*
 * After the main service binds, stores it on the limit-mode activity, binds its views, then loads
 * the apps, so the views exist before the app data is requested.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigLimitServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final ConfigLimitModeActivity activity;

    ConfigLimitServiceListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService serviceArg) {
        activity.service = serviceArg;
        activity.bindViews();
        activity.loadApps();
    }
}
