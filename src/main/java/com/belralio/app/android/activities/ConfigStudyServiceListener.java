/*
 * Stores the bound main service on the study-mode activity and only then initialises its views, so
 * view setup can reach the service.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigStudyServiceListener implements BaseServiceActivity.ServiceReadyListener {

    final ConfigStudyModeActivity activity;

    ConfigStudyServiceListener(ConfigStudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService serviceArg) {
        activity.service = serviceArg;
        activity.initViews();
    }
}
