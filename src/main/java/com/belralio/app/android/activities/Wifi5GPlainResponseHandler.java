/*
 * Shows the result of an OnOffWifi5GActivity request as prompts. It closes the loading indicator,
 * parses DataEntitiy JSON and maps the status and error code to showSetOk, the time_is_over toast
 * or showSetFail.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class Wifi5GPlainResponseHandler implements ResultCallback {
    final OnOffWifi5GActivity activity;

    Wifi5GPlainResponseHandler(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();
        if (status == 0) {
            DataEntitiy model = null;
            try {
                // A RuntimeException, including a ClassCastException from a non-String data, is
                // swallowed, and model stays null.
                model = JSON.parseObject((String) data, DataEntitiy.class);
            } catch (RuntimeException e) {
            }
            // A null model fails both tests and ends in showSetFail. Error 10010 only shows the
            // toast and changes no control.
            if (model != null && model.getError() == 0) {
                AppUtils.showSetOk(activity.context);
            } else if (model != null && model.getError() == 10010) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
            } else {
                AppUtils.showSetFail(activity.context);
            }
        } else {
            // Any non-zero status is reported as a failure without reading data.
            AppUtils.showSetFail(activity.context);
        }
    }
}
