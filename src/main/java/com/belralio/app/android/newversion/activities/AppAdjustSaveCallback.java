/*
 * Completes a limit save: it hides the loading view, then passes the error code and the reply text
 * to the shared response handler along with a ServerMessageCallback.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AppAdjustSaveCallback implements ResultCallback {
    final AppAdjustChangeListener parent;

    AppAdjustSaveCallback(AppAdjustChangeListener appAdjustChangeListener) {
        this.parent = appAdjustChangeListener;
    }

    @Override // com.belralio.app.android.services.ResultCallback
    public void onResult(int errcode, Object params) {
        AppUtils.dismissLoading();
        // params must be a String here, or the cast throws.
        AppUtils.handleResponse(errcode, (String) params, new ServerMessageCallback(this));
    }
}
