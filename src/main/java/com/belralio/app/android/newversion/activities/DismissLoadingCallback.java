/*
 * Request callback that only hides the shared loading view whatever the error code or data, so the
 * result itself is ignored.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class DismissLoadingCallback implements ResultCallback {
    final ShowTerminalActivity activity;

    DismissLoadingCallback(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int error, Object data) {
        AppUtils.dismissLoading();
    }
}
