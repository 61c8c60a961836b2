/*
 * Reads the WeChat binding status. On errcode 0 it copies the status into bindMode, and status 2
 * shows the bound views and loads the switch state. Every errcode-0 reply enables weixinSwitch and
 * sets the activity as its click listener. A non-zero status or a parse failure shows the network
 * error, and a parsed reply with a non-zero errcode shows a generic error toast.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.WxAuthResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WxAuthStatusCallback implements ResultCallback {
    final WeiXinSetActivity activity;

    WxAuthStatusCallback(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object o) {
        if (status == 0) {
            WxAuthResponse wxAuthResponse = null;
            try {
                wxAuthResponse = JSON.parseObject((String) o, WxAuthResponse.class);
            } catch (Exception ex) {
            }

            if (wxAuthResponse != null && wxAuthResponse.getErrcode() == 0) {
                activity.bindMode = wxAuthResponse.getStatus();
                // Other status values are stored in bindMode without changing the views.
                if (activity.bindMode == 2) {
                    activity.showBoundViews();
                    activity.loadSwitchState();
                }
                activity.weixinSwitch.setEnabled(true);
                activity.weixinSwitch.setOnClickListener(activity);

            } else {
                if (wxAuthResponse == null) {
                    AppUtils.showNetError(activity);
                } else if (wxAuthResponse != null) {
                    // Reached only when the reply parsed but its errcode is non-zero.
                    AppUtils.showToast(activity, "程序异常");
                }
            }

        } else {
            AppUtils.showNetError(activity);
        }
    }
}
