/*
 * Receives the study-site configuration fetched for MainService. On success it keeps the raw text
 * through AppUtils and saves the parsed site list in AppPreferences. Success sends nothing to the
 * caller; only a failure is reported, as -1 with a null payload, to the service's mcallback when
 * one is set.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.AppUtils;

class AppConfigHandler implements AppInfoCallback {
    final MainService service;
    final BelraLioApplication application;

    AppConfigHandler(MainService service, BelraLioApplication application) {
        this.service = service;
        this.application = application;
    }

    @Override
    public void onSuccess(String cfgJson) {
        AppUtils.saveStudysJson(application, cfgJson);
        AppPreferences.saveStudyWebSiteList(cfgJson, service.getBaseContext());
    }

    @Override
    public void onFailure() {
        if (service.mcallback != null) {
            service.mcallback.onResult(-1, null);
        }
    }
}
