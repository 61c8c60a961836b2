/*
 * Handles the reply to saving the IP settings. On result code 0 with a parsed response, error 0
 * shows success, re-detects the network and closes the activity. Any other error stops the
 * progress, shows a message and re-detects the network, leaving the activity open.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetDHCPResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigIpSaveCallback implements ResultCallback {
    final ConfigIpActivity activity;

    ConfigIpSaveCallback(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        AppUtils.dismissLoading();
        // A non-zero result code or a null response does nothing beyond dismissing the loading
        // dialog.
        if (resultCodeArg == 0) {
            String responseContent = (String) resultObject;
            GetDHCPResponse response = JSON.parseObject(responseContent,
                    GetDHCPResponse.class);
            if (response != null) {
                if (response.getError() == 0) {
                    AppUtils.showToastMessage(activity, false,
                            activity.getString(R.string.config_succeed));
                    activity.detectNetwork();
                    activity.finish();
                } else {
                    activity.stopProgress();
                    // Error 10007 triggers a new login by device id and asks the user to set the
                    // values again; every other error shows the generic IP config error.
                    if (response.getError() == 10007) {
                        RouterProtocol.loginWithDeviceId(activity);
                        AppUtils.showToastMessage(activity, false,
                                activity.getString(R.string.set_fail_re_set));
                    } else {
                        AppUtils.showToastMessage(activity, false,
                                activity.getString(R.string.config_ip_error));
                    }
                    activity.detectNetwork();
                }
            }
        }
    }
}
