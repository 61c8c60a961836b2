/*
 * Receives model-name settings text and passes it to BelraLioApplication.loadModelNames, together
 * with whether AppUtils judges the application's locale to be Chinese. A failed fetch reports -1
 * with null data to the service's mcallback when it is set.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.AppUtils;

class AppSettingWithIdCallback implements AppInfoCallback {
    final MainService service;
    final BelraLioApplication application;

    AppSettingWithIdCallback(MainService service, BelraLioApplication application){
        this.service = service;
        this.application = application;
    }

    @Override
    public void onSuccess(String setting) {
        BelraLioApplication.loadModelNames(application, setting, AppUtils.isChineseLocale(application));
    }

    @Override
    public void onFailure() {
        if (service.mcallback != null) {
            service.mcallback.onResult(-1, null);
        }
    }
}
