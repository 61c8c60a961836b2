/*
 * Turns the reply to an OnOffWifiActivity save into feedback for the user. It closes the loading
 * indicator, parses the data as DataEntitiy JSON and then chooses a toast or an ok/fail prompt
 * from the status and the error code.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class OnOffWifiNullCheckResponseHandler implements ResultCallback {
    final OnOffWifiActivity activity;

    OnOffWifiNullCheckResponseHandler(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();
        if (status == 0) {
            DataEntitiy model = null;
            // A failed String cast and a parse exception are both swallowed, leaving model null
            // for the checks below.
            try {
                model = JSON.parseObject((String) data, DataEntitiy.class);
            } catch (Exception e) {

            }
            // Chosen in order: a null model shows the data_error toast instead of the fail prompt,
            // error 0 shows showSetOk, 10010 shows time_is_over, and any other code, for example
            // 3, shows showSetFail.
            if (model == null) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.data_error));
            } else if (model.getError() == 0) {
                AppUtils.showSetOk(activity.context);
            } else if (model.getError() == 10010) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
            } else {
                AppUtils.showSetFail(activity.context);
            }

        } else {
            // A non-zero status skips parsing altogether and goes straight to the failure prompt.
            AppUtils.showSetFail(activity.context);
        }
    }
}
