package com.belralio.app.android.utils;

import com.belralio.app.android.application.BelraLioApplication;

/**
 * Receives the terminal model-name list fetched when a model name is missing: it is cached and
 * loaded into the application.
 */
class AppAccountCallback implements AppInfoCallback {

    final BelraLioApplication application;

    AppAccountCallback(BelraLioApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.saveAppModelJson(application, response);
        BelraLioApplication.loadModelNames(application, response,
                AppUtils.isChineseLocale(application));
    }

    @Override
    public void onFailure() {
    }
}
