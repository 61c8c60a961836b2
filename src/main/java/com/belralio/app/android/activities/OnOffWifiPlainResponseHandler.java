/*
 * Shows the result of an OnOffWifiActivity request as prompts. It closes the loading indicator,
 * parses the data as DataEntitiy JSON and maps the status and error code to showSetOk, the
 * time_is_over toast or showSetFail.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class OnOffWifiPlainResponseHandler implements ResultCallback {
    final OnOffWifiActivity activity;

    OnOffWifiPlainResponseHandler(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();
        if (status == 0) {
            DataEntitiy model = null;
            try {
                // Only RuntimeException is caught, which covers a ClassCastException from a
                // non-String data. The explicit null keeps model marked as unparsed.
                model = JSON.parseObject((String) data, DataEntitiy.class);
            } catch (RuntimeException e) {
                model = null;
            }
            // Here an unparseable reply counts as a plain failure and shows showSetFail, not a
            // data-error toast.
            if (model == null) {
                AppUtils.showSetFail(activity.context);
            } else if (model.getError() == 0) {
                AppUtils.showSetOk(activity.context);
            } else if (model.getError() == 10010) {
                // For 10010 it only shows the toast and changes no control on the activity.
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
            } else {
                AppUtils.showSetFail(activity.context);
            }
        } else {
            // Any non-zero status is reported as a failure without looking at data.
            AppUtils.showSetFail(activity.context);
        }
    }
}
