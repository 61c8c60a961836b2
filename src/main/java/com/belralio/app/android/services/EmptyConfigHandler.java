/*
 * Callback for fetches whose content is not kept: success is ignored, and failure only reports -1
 * with a null payload to the service's mcallback when one is set.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.utils.AppInfoCallback;

class EmptyConfigHandler implements AppInfoCallback {
    final MainService service;

    EmptyConfigHandler(MainService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String cfgJson) {
        // do nothing.
    }

    @Override
    public void onFailure() {
        if (service.mcallback != null) {
            service.mcallback.onResult(-1, null);
        }
    }
}
