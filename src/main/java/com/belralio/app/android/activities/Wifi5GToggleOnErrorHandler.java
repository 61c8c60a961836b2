/*
 * Reports an OnOffWifi5GActivity save result with showSetOk, the time_is_over toast or showSetFail
 * after parsing DataEntitiy JSON. It also flips timeToggle whenever the outcome is not status 0
 * with error 0.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class Wifi5GToggleOnErrorHandler implements ResultCallback {
    final OnOffWifi5GActivity activity;

    Wifi5GToggleOnErrorHandler(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();
        if (status == 0) {
            DataEntitiy model = null;
            try {
                // A failed cast or parse error is swallowed, leaving model null, which leads to
                // the fail prompt and a toggle flip.
                model = JSON.parseObject((String) data, DataEntitiy.class);
            } catch (RuntimeException e) {
            }
            // Only this branch leaves the toggle alone. For example, status 0 with error 9 shows
            // showSetFail and flips it, and so does any non-zero status.
            if (model != null && model.getError() == 0) {
                AppUtils.showSetOk(activity.context);
            } else if (model != null && model.getError() == 10010) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
                // toggle() changes the checked state, and it also fires timeToggle's
                // checked-change listener if one is set.
                activity.timeToggle.toggle();
            } else {
                AppUtils.showSetFail(activity.context);
                activity.timeToggle.toggle();
            }
        } else {
            AppUtils.showSetFail(activity.context);
            // Even without parsing, a non-zero status flips the toggle as well as showing the
            // failure prompt.
            activity.timeToggle.toggle();
        }
    }
}
