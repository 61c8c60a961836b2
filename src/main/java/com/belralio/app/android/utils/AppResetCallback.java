package com.belralio.app.android.utils;

import com.belralio.app.android.application.BelraLioApplication;

/**
 * Receives the limit model list fetched when a limit id has no known model: it is cached and
 * loaded into the application.
 */
class AppResetCallback implements AppInfoCallback {

    final BelraLioApplication application;

    AppResetCallback(BelraLioApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.saveModelsJson(application, response);
        BelraLioApplication.loadLimitModels(application, response);
    }

    @Override
    public void onFailure() {
    }
}
