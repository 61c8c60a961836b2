/*
 * Handles the router's reply to the request that starts dialing with the entered account. After
 * the progress view is dismissed, a failed request shows that the router did not respond. Error 0
 * starts polling the dial result, and any other error is shown by its number.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.ActiveAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * The router took the dial request: its result is polled. Otherwise the error is shown.
 */
class SetActiveCallback implements ResultCallback {
    final GuideSetAccountActivity activity;

    SetActiveCallback(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        activity.dismissProgress();
        if (code != 0) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.router_not_responsed));
            return;
        }
        ActiveAccountResponse response = JSON.parseObject((String) result, ActiveAccountResponse.class);
        if (response != null && response.getError() == 0) {
            activity.pollBindResult();
        } else if (response != null) {
            AppUtils.showToastMessage(activity, false,
                    String.format(activity.getString(R.string.router_error), response.getError()));
        }
    }
}
