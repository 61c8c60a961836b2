/*
 * When the main service binds, saves it on the time-mode activity, initialises the views, then
 * applies the mode, so the mode is applied to views that already exist.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigTimeServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final ConfigTimeModeActivity activity;

    ConfigTimeServiceListener(ConfigTimeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService serviceArg) {
        activity.service = serviceArg;
        activity.initViews();
        activity.applyMode();
    }
}
