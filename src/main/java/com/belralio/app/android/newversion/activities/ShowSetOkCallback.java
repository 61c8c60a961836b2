/*
 * Request callback that hides the loading view and shows the set-ok message only when the error
 * code is 0; failures pass silently.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShowSetOkCallback implements ResultCallback {
    final ShowTerminalActivity activity;

    ShowSetOkCallback(ShowTerminalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int error, Object data) {
        AppUtils.dismissLoading();
        if(error == 0){
            AppUtils.showSetOk(activity.context);
        }
    }
}
