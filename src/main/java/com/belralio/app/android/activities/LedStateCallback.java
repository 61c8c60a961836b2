/*
 * Callback for the LED state query of LedActivity. It parses the reply as a JSON object and passes
 * whether led equals 1 to applyLedState; otherwise it shows a failure toast.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Shows the LED state the router reports ("led": 1 is on).
 */
class LedStateCallback implements ResultCallback {

    final LedActivity activity;

    LedStateCallback(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        AppUtils.dismissLoading();
        JSONObject rep = null;
        // A nonzero result code skips parsing, so rep stays null and the failure branch runs.
        if (resultCode == 0) {
            try {
                rep = JSON.parseObject((String) response);
            } catch (Exception e) {
                // malformed response leaves rep null
            }
        }
        // getIntValue gives 0 for a missing key. A reply without an error field therefore counts
        // as success, and one without led shows the LED as off.
        if (rep != null && rep.getIntValue("error") == 0) {
            activity.applyLedState(rep.getIntValue("led") == 1);
        } else {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.failed));
        }
    }
}
