/*
 * Result callback for ShowAppActivity whose only effect is dismissing the loading view; the code
 * and data it receives are ignored.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class DismissCallback implements ResultCallback {
    final ShowAppActivity activity;

    DismissCallback(ShowAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
    }
}
