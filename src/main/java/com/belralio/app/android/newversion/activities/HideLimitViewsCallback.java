/*
 * Callback for ShowAppActivity that dismisses the loading view and, only when the result code is
 * 0, hides both limitTimeLayout and appTimeInfo with GONE; other codes leave them as they are.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class HideLimitViewsCallback implements ResultCallback {
    final ShowAppActivity activity;

    HideLimitViewsCallback(ShowAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();

        if (result == 0) {
            activity.limitTimeLayout.setVisibility(View.GONE);
            activity.appTimeInfo.setVisibility(View.GONE);
        }
    }
}
