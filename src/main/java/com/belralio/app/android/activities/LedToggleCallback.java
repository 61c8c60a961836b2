/*
 * Callback for the LED switch request of LedActivity. It parses the reply as IoosResponse, then
 * either keeps the requested state or puts the opposite state back.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Shows the requested LED state when the router accepts it, else puts the switch back.
 */
class LedToggleCallback implements ResultCallback {

    final LedActivity activity;
    /**
     * The state that was requested, with true meaning on.
     */
    final boolean value;

    LedToggleCallback(LedActivity activity, boolean value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        AppUtils.dismissLoading();
        IoosResponse rep = null;
        if (resultCode == 0) {
            try {
                rep = JSON.parseObject((String) response, IoosResponse.class);
            } catch (Exception e) {
                // malformed response leaves rep null
            }
        }
        if (rep != null && rep.getError() == 0) {
            activity.updateLedUi(value);
        } else {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.failed));
            // A nonzero result code, an unparsable reply and a nonzero error all end here, and
            // !value is applied to the switch.
            activity.applyLedState(!value);
        }
    }
}
