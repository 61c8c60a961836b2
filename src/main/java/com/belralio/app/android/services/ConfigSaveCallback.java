/*
 * Stores the fetched studies settings text in two places: once through AppUtils.saveStudysJson,
 * and once as the study web site list in AppPreferences, using the service's base context. A
 * failed fetch reports -1 with null data to mcallback when it is registered.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigSaveCallback implements AppInfoCallback {
    final MainService service;
    final BelraLioApplication application;

    ConfigSaveCallback(MainService service, BelraLioApplication application){
        this.service = service;
        this.application = application;
    }

    @Override
    public void onSuccess(String settings) {
        AppUtils.saveStudysJson(application, settings);
        AppPreferences.saveStudyWebSiteList(settings, service.getBaseContext());
    }

    @Override
    public void onFailure() {
        if (service.mcallback != null) {
            service.mcallback.onResult(-1, null);
        }
    }
}
