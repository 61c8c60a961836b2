package com.belralio.app.android.services;

import com.belralio.app.android.utils.AppInfoCallback;

/**
 * Ignores loaded config. Only a failure is reported, as -1 with a null payload to callback.
 */
class EmptyConfigHandler implements AppInfoCallback {
    final MainService2 service;

    EmptyConfigHandler(MainService2 service) {
        this.service = service;
    }

    @Override
    public void onConfigLoaded(String cfgJson) {
        // do nothing.
    }

    @Override
    public void onConfigFailed() {
        if (service.callback != null) {
            service.callback.onResult(-1, null);
        }
    }
}
