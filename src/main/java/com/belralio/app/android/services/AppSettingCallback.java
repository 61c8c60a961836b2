/*
 * Receives the limit-models settings text and hands it unchanged to
 * BelraLioApplication.loadLimitModels; on failure it reports result code -1 with null data to the
 * service's mcallback, if one is registered.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppInfoCallback;

class AppSettingCallback implements AppInfoCallback {
    final MainService service;
    final BelraLioApplication application;

    AppSettingCallback(MainService service, BelraLioApplication application){
        this.service = service;
        this.application = application;
    }

    @Override
    public void onSuccess(String setting) {
        BelraLioApplication.loadLimitModels(application, setting);
    }

    @Override
    public void onFailure() {
        if (service.mcallback != null) {
            service.mcallback.onResult(-1, null);
        }
    }
}
