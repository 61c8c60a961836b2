/*
 * Same reply handling as ConfigWifiSwitchCallback, but for the second Wi-Fi switch: it reads
 * connectToggle2 and calls setWifi2Enabled. It checks for a null response before reading the error
 * code, and error 10010 again shows time_is_over and flips the toggle back.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigWifiSwitchStrictCallback implements ResultCallback {
    final NewConfigWifiActivity activity;

    ConfigWifiSwitchStrictCallback(NewConfigWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();

        if (status != 0) {
            AppUtils.showSetFail(activity.context);
            return;
        }

        DataEntitiy response = JSON.parseObject((String) data, DataEntitiy.class);
        // Null is reported as failure before getError is read, so the branches below can
        // dereference response directly.
        if (response == null) {
            AppUtils.showSetFail(activity.context);
            return;
        }
        if (response.getError() == 0) {
            AppUtils.showSetOk(activity.context);
            // The checked state of connectToggle2 at reply time becomes the recorded enabled value
            // for the second Wi-Fi.
            activity.setWifi2Enabled(activity.connectToggle2.isChecked());
        } else if (response.getError() == 10010) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
            // toggle() inverts connectToggle2, the reverse of the state the success branch would
            // record.
            activity.connectToggle2.toggle();
        } else {
            AppUtils.showSetFail(activity.context);
        }
    }
}
