/*
 * Handles the reply to switching the first Wi-Fi on or off. Success shows a confirmation and
 * records the toggle's state, error 10010 shows the time_is_over message and flips connectToggle
 * back, and anything else reports a failed setting.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigWifiSwitchCallback implements ResultCallback {
    final NewConfigWifiActivity activity;

    ConfigWifiSwitchCallback(NewConfigWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();

        // A failed status reports failure without reading the toggle, so the recorded enabled
        // state stays as it was.
        if (status != 0) {
            AppUtils.showSetFail(activity.context);
            return;
        }

        DataEntitiy response = null;
        try {
            // A parse exception leaves response null, which lands in the final failure branch.
            response = JSON.parseObject((String) data, DataEntitiy.class);
        } catch (Exception e) {
        }
        if (response != null && response.getError() == 0) {
            AppUtils.showSetOk(activity.context);
            // The toggle's checked state at reply time is what gets recorded as the new enabled
            // value.
            activity.setWifi1Enabled(activity.connectToggle.isChecked());
        } else if (response != null && response.getError() == 10010) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
            // toggle() inverts the switch, the reverse of the state that the success branch would
            // have recorded.
            activity.connectToggle.toggle();
        } else {
            AppUtils.showSetFail(activity.context);
        }
    }
}
