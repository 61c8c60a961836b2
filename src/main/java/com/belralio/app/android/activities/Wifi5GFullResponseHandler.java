/*
 * Reports the result of an OnOffWifi5GActivity save. It parses DataEntitiy JSON, shows showSetOk,
 * the time_is_over toast or showSetFail, and flips timeToggle only for error 10010.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class Wifi5GFullResponseHandler implements ResultCallback {
    final OnOffWifi5GActivity activity;

    Wifi5GFullResponseHandler(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        // Closes the loading indicator before any branch, so it is hidden on every outcome.
        AppUtils.dismissLoading();
        if (status == 0) {
            DataEntitiy model = null;
            try {
                // A failed String cast or parse error is swallowed, leaving model null, and that
                // case falls through to showSetFail.
                model = JSON.parseObject((String) data, DataEntitiy.class);
            } catch (RuntimeException e) {
            }
            if (model != null && model.getError() == 0) {
                AppUtils.showSetOk(activity.context);
            } else if (model != null && model.getError() == 10010) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
                // toggle() flips timeToggle and fires its checked-change listener if one is set.
                // Other failures leave the toggle unchanged.
                activity.timeToggle.toggle();
            } else {
                AppUtils.showSetFail(activity.context);
            }
        } else {
            // A non-zero status skips parsing and shows the failure prompt.
            AppUtils.showSetFail(activity.context);
        }
    }
}
